package app.recorder.ui

/** The recording sheet's show/hide state. */
typealias RecorderUiState = dialogs.DialogState
