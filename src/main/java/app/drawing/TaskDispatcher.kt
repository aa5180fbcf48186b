/*
 * Runs inside a database transaction as a function of the SQLiteConnection. The kind given at
 * construction picks which DAO's upsert adapter receives the items.
 */
package app.drawing

import androidx.sqlite.SQLiteConnection
import app.notes.query.SyncController
import app.notes.query.TagSyncController

/**
 * Transaction body of the media and task DAOs: kind 5 upserts media rows, any other kind task rows.
 */
class TaskDispatcher(private val kind: Int, private val dao: Any, private val items: List<Any?>) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            // dao must match kind; the cast throws ClassCastException otherwise.
            5 -> (dao as SyncController).flow.upsert(connection, items as List<Any>)
            else -> (dao as TagSyncController).flow.upsert(connection, items as List<Any>)
        }
    }
}
