/*
 * Loads a single note with its tasks and media by id, and returns null when no row matches. The
 * one prepared statement is stepped twice. The first pass puts each note id into two
 * LongSparseArray maps as an empty task list and an empty media list. After a reset, the DAO's
 * fillTasks and fillMedia receive those maps, and the second pass reads the note row and pairs it
 * with the lists stored under its id. The maps live only for one call, and the statement is closed
 * on every exit, including when a row fails to map.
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
public class PopulatedNoteByIdQuery(
  private val `$id`: Long,
  private val `this`: NoteRelationDao,
) : Function1<SQLiteConnection, PopulatedNoteEntity?> {
  public override fun invoke(_connection: SQLiteConnection): PopulatedNoteEntity? {
    val _sql: String = "SELECT * FROM NoteEntity WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, `$id`)
      // Each lookup throws if the result set lacks the named column, so a table missing any of
      // these fifteen columns fails before any row is read.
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
      // This first pass only gathers keys: a row with id 7 leaves both maps holding 7 mapped to an
      // empty list. The containsKey check keeps the first list if the same id shows up again, so
      // no list given to the fill step is replaced.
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
      // Rewinds to before the first row so the result can be read again once the relations are
      // loaded; the id bound at index 1 stays bound across a reset.
      _stmt.reset()
      // Both fill calls get the connection and the maps before any NoteEntity is built, so the
      // lists stored in the maps are the ones placed into the result.
      `this`.fillTasks(_connection, _collectionTasks)
      `this`.fillMedia(_connection, _collectionMedia)
      val _result: PopulatedNoteEntity?
      if (_stmt.step()) {
        val _tmpItem: NoteEntity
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
        // dateCreated is required: if the converter returns null, error() stops the read with
        // IllegalStateException, and the finally block still closes the statement.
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
        // Flags are stored as integers: 0 reads as false and any other value, such as 1 or -1,
        // reads as true.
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
        // reminder, like htmlContent and deletedAt below, stays nullable, so a NULL column passes
        // through as null with no error.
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
        _tmpItem =
            NoteEntity(_tmpId,_tmpTitle,_tmpContent,_tmpDateCreated,_tmpDateModified,_tmpNoteType,_tmpCategory,_tmpIsChecked,_tmpIsPinned,_tmpIsTrashed,_tmpIsArchived,_tmpReminder,_tmpIsLocked,_tmpHtmlContent,_tmpDeletedAt)
        val _tmpTasksCollection: MutableList<TaskEntity>
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        // The first pass put a list under every id this result yields, so checkNotNull fails only
        // if a fill step removed the key.
        _tmpTasksCollection = checkNotNull(_collectionTasks.get(_tmpKey_2))
        val _tmpMediaCollection: MutableList<MediaEntity>
        val _tmpKey_3: Long
        _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
        _tmpMediaCollection = checkNotNull(_collectionMedia.get(_tmpKey_3))
        _result =
            PopulatedNoteEntity(_tmpItem,_tmpTasksCollection,_tmpMediaCollection)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
