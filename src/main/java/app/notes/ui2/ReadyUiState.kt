package app.notes.ui2

/** The editor's note is stored and the screen may be left: ShowInterAdEffect pops it. */
data object ReadyUiState : UiState
