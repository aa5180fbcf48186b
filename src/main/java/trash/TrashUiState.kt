package trash

/** The trash list has the notes list's state. */
typealias TrashUiState = notes.state.FilterState
