package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.ComposeUtils.getConfigOrDefault
import app.di.SessionFactory
import app.flow2.ThemeTextWriter
import app.notes.home.NoteFilter
import app.notes.home.NoteListViewModel
import app.ui.compose3.NotesScreen
import app.ui.compose4.ActionButton
import actions.SearchScreen
import billing.PaywallScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import helpers.isSelectionMode

// The main screen's notes feed, from NoteUtilsKt on its own (NoteUtilsKt.kt stays out of the
// build). [onToggleSelection] hears when selection mode starts or ends.
@Composable
fun NoteFeedScreen(
    onToggleSelection: (Boolean) -> Unit,
    viewModel: NoteListViewModel = hiltViewModel<NoteListViewModel, SessionFactory>(
        creationCallback = { factory -> factory.createSession(NoteFilter.ACTIVE) }
    ),
) {
    val navigator = LocalNavigator.currentOrThrow
    val settings = viewModel.preferenceFlow.collectAsState()
    val notes = viewModel.uiState.value
    val openNote = ThemeTextWriter(navigator, 0)
    val selectionMode = isSelectionMode(notes)
    LaunchedEffect(selectionMode) {
        onToggleSelection(selectionMode)
    }
    NotesScreen(
        notes,
        getConfigOrDefault(settings.value),
        NoteFilter.ACTIVE,
        { note -> openNote(note) },
        viewModel::toggleSelected,
        viewModel::toggleSelectAll,
        viewModel::setSelectionActive,
        viewModel::refreshNotes,
        viewModel::reloadNotes,
        viewModel::selectAll,
        { navigator.push(SearchScreen()) },
        viewModel::changeSorting,
        viewModel::changeViewType,
        { navigator.push(PaywallScreen(false)) },
        { note -> openNote(note) },
    )
    ActionButton("NoteFeedScreen", null)
}
