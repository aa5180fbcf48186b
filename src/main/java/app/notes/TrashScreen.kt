/*
 * Shows the trash as a Voyager screen through the shared NotesScreen composable. Its callbacks are
 * wired to a Hilt-provided NotesViewModel and to the current navigator.
 */
package app.notes

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.generateScreenId
import app.model.Note
import app.ui.compose4.ActionButton
import app.ui4.NotesScreen
import actions.SearchScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * The trash (Voyager) on the graph's NotesViewModel: a tap selects a note; restore, delete the
 * selection or delete everything, the deletes after their confirmation.
 */
class TrashScreen : Screen {
    /**
     * A new id per instance, used as the Voyager screen key and by ScreenResults.
     */
    override val key = generateScreenId()

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = hiltViewModel<NotesViewModel>()
        // Arguments are positional, so their order must match NotesScreen's parameters: the first
        // callback pops and the second pushes a SearchScreen.
        NotesScreen(
            viewModel.uiState.value,
            { navigator.pop() },
            { navigator.push(SearchScreen()) },
            { note -> viewModel.toggleSelected(note as Note) },
            viewModel::launchSync,
            { note -> viewModel.toggleSelected(note as Note) },
            viewModel::syncQuery,
            viewModel::loadTasks,
            viewModel::toggleAllSelected,
            viewModel::cancelSelection,
            {},
        )
        ActionButton("TrashScreen", null)
    }
}
