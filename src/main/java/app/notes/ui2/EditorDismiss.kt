/*
 * An invokable object whose call sets the view model's reminder state to null.
 */
package app.notes.ui2

/** The reminder chip's clear (EditorScreenContent's kind 0): the note's reminder is dropped. */
class EditorDismiss(private val viewModel: NoteViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.reminderState.value = null
    }
}
