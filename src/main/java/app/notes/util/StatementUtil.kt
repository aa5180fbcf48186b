package app.notes.util

import app.notes.ui2.NoteViewModel

object StatementUtil {
    /** A new checklist note starts with one empty item to type into. */
    fun addInitialTask(viewModel: NoteViewModel) {
        viewModel.addTextItem("")
    }
}
