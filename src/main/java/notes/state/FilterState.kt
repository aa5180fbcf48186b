/*
 * Seals the notes-list states, so a when over them can be exhaustive without an else.
 */
package notes.state

/** A notes list's state: [NotesLoading] until the notes are read, then [Success]. */
sealed interface FilterState

data object NotesLoading : FilterState
