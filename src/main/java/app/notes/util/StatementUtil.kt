/*
 * Small helpers for the note screens: one seeds a checklist through the view model, the other
 * hands a column lookup to Room.
 */
package app.notes.util

import androidx.sqlite.SQLiteStatement
import app.notes.ui2.NoteViewModel

object StatementUtil {
    /** A new checklist note starts with one empty item to type into. */
    fun addInitialTask(viewModel: NoteViewModel) {
        viewModel.addTextItem("")
    }

    /** The column [name]'s index in [stmt]'s rows (Room's lookup). */
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
