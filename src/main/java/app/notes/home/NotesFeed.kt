package app.notes.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.ComposeUtils
import app.di.SessionFactory
import app.model.Note
import app.model.ViewType
import app.notes.ui2.NoteScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import app.theme.LocalAppColors
import dimens.Dimens
import elements.TopBar
import notes.state.Success

/**
 * The main screen's notes feed: the active notes, sorted and laid out (grid or list) as the
 * preferences say, or the empty-state message once they are known to be none. A tap opens an
 * unlocked note.
 */
@Composable
fun NotesFeed(
    viewModel: NoteListViewModel = hiltViewModel<NoteListViewModel, SessionFactory>(
        creationCallback = { factory -> factory.createSession(NoteFilter.ACTIVE) }
    ),
) {
    val state = viewModel.uiState.value
    val preferences = viewModel.preferenceFlow.collectAsState()
    val viewType = ComposeUtils.getConfigOrDefault(preferences.value).noteViewType
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .statusBarsPadding()
    ) {
        TopBar(title = stringResource(2131820613), onBack = null)
        Box(modifier = Modifier.weight(1f)) {
            if (state is Success) {
                if (state.notes.isEmpty()) {
                    EmptyNotesMessage(stringResource(2131821025))
                } else {
                    NoteCards(state.notes, viewType)
                }
            }
        }
    }
}

/** The empty-state message, faded in when it first shows. */
@Composable
private fun EmptyNotesMessage(message: String) {
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    AnimatedVisibility(visible = visible.value, enter = fadeIn(), exit = fadeOut()) {
        with(SettingsContent(message, 0)) { Content() }
    }
}

/** The notes as cards: two columns for the grid layout, one for the list; the bottom bar stays clear. */
@Composable
private fun NoteCards(notes: List<Note>, viewType: ViewType) {
    val navigator = LocalNavigator.current
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(if (viewType == ViewType.GRID) 2 else 1),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = Dimens.bottomBarHeight * 2),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(notes, key = Note::id) { note ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.itemBackground, RoundedCornerShape(16.dp))
                    .clickable(enabled = !note.isLocked && navigator != null) { navigator?.push(NoteScreen(note)) }
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (note.title.isNotBlank()) {
                    Text(
                        text = note.title,
                        color = LocalAppColors.current.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                val body = if (note.isLocked) "" else note.content.ifBlank { note.taskList.joinToString("\n") { it.title } }
                if (body.isNotBlank()) {
                    Text(
                        text = body,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 6,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
