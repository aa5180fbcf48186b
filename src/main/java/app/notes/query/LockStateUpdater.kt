/*
 * Sets isLocked to 1 or 0 for the note whose id is noteId, using the given connection.
 */
package app.notes.query

import androidx.sqlite.SQLiteConnection

internal class LockStateUpdater(private val locked: Boolean, private val noteId: Long) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val lockValue = if (locked) 1 else 0

        // use closes the statement after step, even if a bind throws.
        _connection.prepare("UPDATE NoteEntity SET isLocked=? WHERE id=?").use { prepareStatement ->
            prepareStatement.bindLong(1, lockValue.toLong())
            prepareStatement.bindLong(2, noteId)
            prepareStatement.step()
        }
    }
}
