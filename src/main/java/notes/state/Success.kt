/*
 * Immutable filter result listing the notes and the current selection state.
 */
package notes.state

data class Success(
    val notes: List<NoteRecord>,
    val isInSelectedMode: Boolean,
    val selectedNotes: List<NoteRecord>
) : FilterState
