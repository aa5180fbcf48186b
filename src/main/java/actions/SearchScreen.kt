/*
 * Draws the search screen from ActionsViewModel. It collects the filtered note flow and derives
 * results, colour chips and kind chips from that one list. It hands searchScreen the current query
 * and selections with the view model's setters. A chosen result goes to a ThemeTextWriter built on
 * the navigator, and the back action pops the navigator.
 */
package actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.generateScreenId
import app.flow2.ThemeTextWriter
import app.ui.compose4.ActionButton
import app.ui4.searchScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The search screen (Voyager) on the graph's ActionsViewModel; a found note opens, back pops. */
class SearchScreen : Screen {
    override val key = generateScreenId()

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = hiltViewModel<ActionsViewModel>()
        val notes = viewModel.notes.collectAsState().value
        val openNote = ThemeTextWriter(navigator, 0)
        searchScreen(
            viewModel.results(notes),
            viewModel.query.value,
            viewModel.colors(notes),
            viewModel.kinds(notes),
            viewModel.category.value,
            viewModel.kind.value,
            true,
            viewModel::onQueryChange,
            { note -> openNote(note) },
            viewModel::onColorSelected,
            viewModel::onKindSelected,
            { navigator.pop() },
        )
        ActionButton("SearchScreen", null)
    }
}
