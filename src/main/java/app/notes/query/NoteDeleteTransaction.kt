package app.notes.query

import androidx.sqlite.SQLiteConnection
import com.lanvavia.notes.database.entity.NoteEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class NoteDeleteTransaction(
  private val `$receiver`: NoteRelationDao,
  private val `$entities`: ArrayList<NoteEntity>,
  private val __query: Int,
) : Function1<SQLiteConnection, Unit> {
  /**
   * Runs one of two delete paths for the same entity list: 0 uses observerRegistry, any other
   * value uses noteDeletionAdapter.
   */
  public override operator fun invoke(p1: SQLiteConnection): Unit {
    when(__query){
      0 -> `$receiver`.observerRegistry.delete(p1, `$entities`)
      else -> {
        `$receiver`.noteDeletionAdapter.handleMultiple(p1, `$entities`)
      }
    }
  }
}
