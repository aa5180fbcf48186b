/*
 * Loads notes with their tasks and media for one of four fixed filters chosen by __query, always
 * ordering pinned notes first. invoke only picks the SQL, and loadNotes runs it in two passes over
 * one statement. The first pass registers an empty task list and an empty media list per note id.
 * After a reset, the DAO's fillTasks and fillMedia receive those maps, and the second pass builds
 * a PopulatedNoteEntity for each row from the row and the lists under its id. The statement is
 * closed in a finally block on every exit.
 */
package app.notes.query

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import converter.InstantConverter
import kotlinx.datetime.Instant

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class PopulatedNotesQuery(
  private val `this`: NoteRelationDao,
  private val __query: Int,
) : Function1<SQLiteConnection, List<PopulatedNoteEntity>> {
  /**
   * __query selects the filter. 0 gives trashed notes, newest-modified first. 1 gives archived
   * notes that are not trashed. 2 gives every note, trashed ones included. Any other value gives
   * notes that are neither archived nor trashed, so 5 falls into the else branch just as 3 does.
   * Apart from 0, all branches sort by dateCreated.
   */
  public override fun invoke(_connection: SQLiteConnection): List<PopulatedNoteEntity> {
    when(__query){
      0 -> {
        val _sql: String =
            "SELECT * FROM NoteEntity WHERE isTrashed = 1 ORDER BY isPinned DESC, dateModified DESC"
        return loadNotes(_connection, _sql)
      }
      1 -> {
        val _sql: String =
            "SELECT * FROM NoteEntity WHERE isArchived = 1 AND isTrashed = 0 ORDER BY isPinned DESC, dateCreated DESC"
        return loadNotes(_connection, _sql)
      }
      2 -> {
        val _sql: String = "SELECT * FROM NoteEntity ORDER BY isPinned DESC, dateCreated DESC"
        return loadNotes(_connection, _sql)
      }
      else -> {
        val _sql: String =
            "SELECT * FROM NoteEntity WHERE isArchived = 0 AND isTrashed = 0 ORDER BY isPinned DESC, dateCreated DESC"
        return loadNotes(_connection, _sql)
      }
    }
  }

  /**
   * The statement takes no bound arguments, so the SQL passed in must be complete. An empty result
   * gives an empty list, and the fill calls still run, with empty maps.
   */
  private fun loadNotes(_connection: SQLiteConnection, _sql: String): List<PopulatedNoteEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // getColumnIndexOrThrow throws when a column is absent, so SELECT * must expose all fifteen
      // columns read below.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_stmt, "dateCreated")
      val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "dateModified")
      val _columnIndexOfNoteType: Int = getColumnIndexOrThrow(_stmt, "noteType")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfIsTrashed: Int = getColumnIndexOrThrow(_stmt, "isTrashed")
      val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
      val _columnIndexOfReminder: Int = getColumnIndexOrThrow(_stmt, "reminder")
      val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
      val _columnIndexOfHtmlContent: Int = getColumnIndexOrThrow(_stmt, "htmlContent")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
      val _collectionTasks: LongSparseArray<MutableList<TaskEntity>> =
          LongSparseArray<MutableList<TaskEntity>>()
      val _collectionMedia: LongSparseArray<MutableList<MediaEntity>> =
          LongSparseArray<MutableList<MediaEntity>>()
      // This pass only collects keys: with rows for ids 3, 8 and 3, each map ends with two
      // entries, 3 and 8, because containsKey skips the repeat.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionTasks.containsKey(_tmpKey)) {
          _collectionTasks.put(_tmpKey, ArrayList<TaskEntity>())
        }
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        if (!_collectionMedia.containsKey(_tmpKey_1)) {
          _collectionMedia.put(_tmpKey_1, ArrayList<MediaEntity>())
        }
      }
      // Reset rewinds the cursor to before the first row, so the second loop sees the same rows in
      // the same SQL order.
      _stmt.reset()
      // The fill calls come before mapping, so each list taken from the maps below is the one
      // those calls received.
      `this`.fillTasks(_connection, _collectionTasks)
      `this`.fillMedia(_connection, _collectionMedia)
      val _result: MutableList<PopulatedNoteEntity> = ArrayList<PopulatedNoteEntity>()
      // The result keeps the SQL ordering: pinned rows come before unpinned ones, then rows follow
      // the chosen date in descending order.
      while (_stmt.step()) {
        val _item: NoteEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpDateCreated: Instant
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfDateCreated)
        }
        val _tmp_1: Instant? = InstantConverter.toInstant(_tmp)
        // dateCreated and dateModified are mandatory. A null from InstantConverter throws
        // IllegalStateException, and the whole call fails with no partial list returned.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        } else {
          _tmpDateCreated = _tmp_1
        }
        val _tmpDateModified: Instant
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDateModified)
        }
        val _tmp_3: Instant? = InstantConverter.toInstant(_tmp_2)
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        } else {
          _tmpDateModified = _tmp_3
        }
        val _tmpNoteType: String
        _tmpNoteType = _stmt.getText(_columnIndexOfNoteType)
        val _tmpCategory: String
        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        val _tmpIsChecked: Boolean
        val _tmp_4: Int
        // Integer flags map to Boolean by comparing with 0, so 1 becomes true and 0 becomes false.
        _tmp_4 = _stmt.getLong(_columnIndexOfIsChecked).toInt()
        _tmpIsChecked = _tmp_4 != 0
        val _tmpIsPinned: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_5 != 0
        val _tmpIsTrashed: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsTrashed).toInt()
        _tmpIsTrashed = _tmp_6 != 0
        val _tmpIsArchived: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
        _tmpIsArchived = _tmp_7 != 0
        val _tmpReminder: Instant?
        val _tmp_8: Long?
        if (_stmt.isNull(_columnIndexOfReminder)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfReminder)
        }
        val _tmp_9: Instant? = InstantConverter.toInstant(_tmp_8)
        _tmpReminder = _tmp_9
        val _tmpIsLocked: Boolean
        val _tmp_10: Int
        _tmp_10 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
        _tmpIsLocked = _tmp_10 != 0
        val _tmpHtmlContent: String?
        if (_stmt.isNull(_columnIndexOfHtmlContent)) {
          _tmpHtmlContent = null
        } else {
          _tmpHtmlContent = _stmt.getText(_columnIndexOfHtmlContent)
        }
        val _tmpDeletedAt: Instant?
        val _tmp_11: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        val _tmp_12: Instant? = InstantConverter.toInstant(_tmp_11)
        _tmpDeletedAt = _tmp_12
        _item =
            NoteEntity(_tmpId,_tmpTitle,_tmpContent,_tmpDateCreated,_tmpDateModified,_tmpNoteType,_tmpCategory,_tmpIsChecked,_tmpIsPinned,_tmpIsTrashed,_tmpIsArchived,_tmpReminder,_tmpIsLocked,_tmpHtmlContent,_tmpDeletedAt)
        val _tmpTasksCollection: MutableList<TaskEntity>
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        // Rows sharing an id receive the same list objects, since the first pass stored one list
        // per id; checkNotNull holds as long as the fill steps keep every key.
        _tmpTasksCollection = checkNotNull(_collectionTasks.get(_tmpKey_2))
        val _tmpMediaCollection: MutableList<MediaEntity>
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
        _tmpMediaCollection = checkNotNull(_collectionMedia.get(_tmpKey_3))
        _result.add(PopulatedNoteEntity(_item,_tmpTasksCollection,_tmpMediaCollection))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
