package notes.state

/** A notes list's state: [Success] once the notes are loaded. */
sealed interface FilterState
