package app.notes.query

import androidx.sqlite.SQLiteConnection
import com.lanvavia.notes.database.entity.NoteEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class NoteDeleteTransaction(
  private val `$receiver`: NoteRelationDao,
  private val `$entities`: List<NoteEntity>,
  private val __query: Int,
) : Function1<SQLiteConnection, Unit> {
  /**
   * Runs one of two write paths for the same entity list: 0 writes the notes through the upsert
   * adapter, any other value deletes them through noteDeletionAdapter.
   */
  public override operator fun invoke(p1: SQLiteConnection): Unit {
    when(__query){
      0 -> `$receiver`.upsertAdapter.upsert(p1, `$entities`)
      else -> {
        `$receiver`.noteDeletionAdapter.handleMultiple(p1, `$entities`)
      }
    }
  }
}
