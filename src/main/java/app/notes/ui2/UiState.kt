/*
 * A sealed interface, so a when over these four states needs no else branch.
 */
package app.notes.ui2

/** What the note editor is doing: loading the note, idle, saving it, or exporting it. */
sealed interface UiState {
    data object Loading : UiState
    data object Idle : UiState
    data object Saving : UiState
    data object Exporting : UiState
}
