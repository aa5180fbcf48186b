/*
 * Passed to recursiveFetchLongSparseArray as its per-batch callback. Each batch arrives untyped,
 * is cast back to a LongSparseArray, and is handed with the fixed connection to the DAO loader,
 * which appends rows to that batch's lists.
 */
package app.notes.query

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.TaskEntity

/** Fills one batch of a relation map: media for kind 0, tasks otherwise. */
internal class RelationFiller(
    private val dao: NoteRelationDao,
    private val connection: SQLiteConnection,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(mapObj: Any?) {
        val map = mapObj as LongSparseArray<*>
        when (kind) {
            0 -> dao.fillMedia(connection, map as LongSparseArray<MutableList<MediaEntity>>)
            else -> dao.fillTasks(connection, map as LongSparseArray<MutableList<TaskEntity>>)
        }
    }
}
