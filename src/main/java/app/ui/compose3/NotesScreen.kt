/*
 * Draws the notes list screen for one NoteFilter and switches it between browsing and selection
 * mode. NotesScreen reads the FilterState. isSelectionMode picks SelectionTopBar or NotesTopBar,
 * and a Success state shows either EmptyNotesMessage or NotesList; any other state shows a
 * spinner. Every change goes back out through the callbacks. The screen itself holds just two
 * remembered DialogState objects: the bars open them and the dialogs read them.
 */
package app.ui.compose3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.util.fastAny
import androidx.lifecycle.compose.LocalLifecycleOwner
import dialogs.DeleteConfirmationDialog
import dialogs.DialogState
import app.model.Note
import app.model.SortOrder
import app.model.UserPreference
import app.model.ViewType
import app.notes.home.NoteFilter
import app.notes.home.ResumedLifecycleCollector
import app.notes.home.SelectionActions
import app.notes.home.SettingsContent
import app.notes.home.SortOrderSheet
import app.notes.home.TopBarContent
import app.theme.LocalAppColors
import app.ui4.SelectionActions as SelectAllAction
import elements.TopBar
import helpers.getPrimaryItems
import helpers.getSecondaryItems
import helpers.isSelectionMode
import notes.state.FilterState
import notes.state.Success
import xa.NotesList

// The notes lists' screen (the feed and the archive), from ComposeHelpers on its own:
// ComposeHelpers.kt stays out of the build.

@Composable
fun EmptyNotesMessage(noteFilter: NoteFilter, modifier: Modifier = Modifier) {
    // Starts false and flips in the effect, so the fade-in plays when the message first
    // enters composition.
    val visible = remember { mutableStateOf(false) }
    // Only ordinals 0 and 1 have a message. Any other NoteFilter value throws
    // NoWhenBranchMatchedException, so a new filter needs a branch here and in NotesTopBar's
    // title.
    val message = when (noteFilter.ordinal) {
        0 -> stringResource(2131821025)
        1 -> stringResource(2131821307)
        else -> throw NoWhenBranchMatchedException()
    }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        with(SettingsContent(message, 0)) { Content() }
    }
}

/**
 * Bottom actions for the selected notes. The { it } lambdas offset the bar by its full height, so
 * it enters from just below the bottom edge and leaves the same way.
 */
@Composable
fun SelectionBottomBar(
    visible: Boolean,
    noteFilter: NoteFilter,
    selectedNotes: List<Note>,
    onDeleteNotes: () -> Unit,
    onArchiveNotes: () -> Unit,
    onToggleSelectedNoteLock: (Boolean) -> Unit,
) {
    val hasSelection = selectedNotes.isNotEmpty()
    // Recomputed whenever the selection size changes
    val hasUnlockedNote = remember(selectedNotes.size) {
        // True when at least one selected note is unlocked: two locked notes and one unlocked give
        // true, and three locked give false. It is kept as a State and handed to SelectionActions
        // rather than as a plain Boolean.
        mutableStateOf(selectedNotes.fastAny { !it.isLocked })
    }
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        SelectionActions(noteFilter, onArchiveNotes, hasSelection, onDeleteNotes, onToggleSelectedNoteLock, hasUnlockedNote)
    }
}

/**
 * Top bar for selection mode: back cancels the selection, and SelectAllAction gets both the
 * selected and the total count.
 */
@Composable
fun SelectionTopBar(
    selectedCount: Int,
    totalCount: Int,
    onToggleAllSelected: () -> Unit,
    onCancelSelection: () -> Unit,
) {
    // The title is the count, a space, then the string resource, so 3 selected notes give "3 "
    // followed by that text.
    TopBar(
        title = selectedCount.toString() + " " + stringResource(2131821107),
        onBack = onCancelSelection,
        actions = { SelectAllAction(onToggleAllSelected, selectedCount, totalCount) },
    )
}

/**
 * Top bar outside selection mode, titled by the filter. TopBarContent gets every callback plus the
 * sheet controller and the premium badge state.
 */
@Composable
fun NotesTopBar(
    viewType: ViewType,
    hasNotes: Boolean,
    noteFilter: NoteFilter,
    onSearchClick: () -> Unit,
    onSortClick: () -> Unit,
    onPremiumClicked: () -> Unit,
    onEnableSelection: () -> Unit,
    onChangeViewType: (ViewType) -> Unit,
    onNavigationClick: (() -> Unit)?,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val sheetController = remember { DialogState() }
    val title = when (noteFilter.ordinal) {
        0 -> stringResource(2131820613)
        1 -> stringResource(2131820616)
        else -> throw NoWhenBranchMatchedException()
    }
    // Starts hidden. ResumedLifecycleCollector is handed this state to write, and TopBarContent
    // reads it.
    val premiumBadgeVisible = remember { mutableStateOf(false) }
    // Started once for each entry into composition; changing arguments does not restart
    // it.
    LaunchedEffect(Unit) {
        ResumedLifecycleCollector(lifecycle, context, premiumBadgeVisible)()
    }
    TopBar(
        title = title,
        onBack = onNavigationClick,
        actions = {
            with(TopBarContent(
                hasNotes, onSearchClick, noteFilter, onPremiumClicked, onSortClick,
                sheetController, premiumBadgeVisible, onEnableSelection, viewType, onChangeViewType,
            )) { Content() }
        },
    )
}

/**
 * Entry point for a notes list. onPremiumClicked defaults to doing nothing, and onNavigationClick
 * defaults to null, which is passed to TopBar as onBack.
 */
@Composable
fun NotesScreen(
    uiState: FilterState,
    userPreference: UserPreference,
    noteFilter: NoteFilter,
    onUpdateNote: (Note) -> Unit,
    onToggleSelected: (Note) -> Unit,
    onToggleAllSelected: () -> Unit,
    onToggleSelection: (Boolean) -> Unit,
    onDeleteSelectedNotes: () -> Unit,
    onArchiveSelectedNotes: () -> Unit,
    onToggleSelectedNoteLock: (Boolean) -> Unit,
    onSearchClick: () -> Unit,
    onSortingChange: (SortOrder) -> Unit,
    onChangeViewType: (ViewType) -> Unit,
    onPremiumClicked: () -> Unit = {},
    onNoteClick: (Note) -> Unit,
    onNavigationClick: (() -> Unit)? = null,
) {
    // Separate DialogState objects, so confirming a delete and choosing a sort order never share
    // visibility.
    val deleteSheet = remember { DialogState() }
    val sortSheet = remember { DialogState() }
    // Back leaves selection mode only while selection mode is active.
    BackHandler(isSelectionMode(uiState)) { onToggleSelection(false) }
    // Delete from the bottom bar only shows deleteSheet. onDeleteSelectedNotes is handed to this
    // dialog rather than to the bar, while the archive and lock callbacks go straight to the bar.
    DeleteConfirmationDialog(deleteSheet, onDeleteSelectedNotes)
    // The sort sheet gets the saved order and onSortingChange, and the top bar opens it through
    // sortSheet::show.
    SortOrderSheet(sortSheet, userPreference.noteSorting, onSortingChange)
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .systemBarsPadding()
    ) {
        val viewType = userPreference.noteViewType
        if (isSelectionMode(uiState)) {
            // Selection mode is assumed to occur only with loaded notes; any other state
            // fails this cast.
            val loaded = uiState as Success
            // With 2 of 10 notes selected this passes 2 and 10. The trailing lambda is
            // onCancelSelection and leaves selection mode.
            SelectionTopBar(loaded.selectedNotes.size, loaded.notes.size, onToggleAllSelected) {
                onToggleSelection(false)
            }
        } else {
            // hasNotes is whether getPrimaryItems returns any items. Enabling selection from the
            // top bar passes true to onToggleSelection.
            NotesTopBar(
                viewType,
                getPrimaryItems(uiState).isNotEmpty(),
                noteFilter,
                onSearchClick,
                sortSheet::show,
                onPremiumClicked,
                { onToggleSelection(true) },
                onChangeViewType,
                onNavigationClick,
            )
        }
        // The weight gives the list or message all the height left between the top and
        // bottom bars.
        Column(Modifier.weight(1f)) {
            // A Success with no notes shows the empty message instead of an empty list, and every
            // other state falls to the spinner.
            if (uiState is Success) {
                if (uiState.notes.isEmpty()) {
                    EmptyNotesMessage(noteFilter)
                } else {
                    // The notes, the selection flag and the selected set all come from the same
                    // Success, so the list never mixes two snapshots.
                    NotesList(
                        notes = uiState.notes,
                        onNoteClick = { note -> onNoteClick(note) },
                        layout = viewType,
                        selectionEnabled = uiState.isInSelectedMode,
                        selectedNotes = uiState.selectedNotes,
                        onNoteLongClick = onToggleSelected,
                        onSelectionToggle = onUpdateNote,
                    )
                }
            } else {
                CircularProgressIndicator()
            }
        }
        // Always composed; the bar animates in and out with the selection mode.
        SelectionBottomBar(
            isSelectionMode(uiState),
            noteFilter,
            getSecondaryItems(uiState),
            deleteSheet::show,
            onArchiveSelectedNotes,
            onToggleSelectedNoteLock,
        )
    }
}
