/*
 * Builds the trash screen's top bar, its actions and its list, all driven by a TrashUiState.
 * TrashTopBar picks the selection-count bar or the normal bar through isSelectionMode.
 * TrashContent draws the list only for a Success state, and it uses the same state's selection
 * flag to decide what a tap does and whether the restore/delete row appears. Neither delete path
 * deletes directly: both hand dialogState::show to their button, so deleting goes through the
 * shared dialog.
 */
package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Note
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import components.AppButton
import dialogs.DialogState
import helpers.isSelectionMode
import notes.state.Success
import trash.TrashUiState

/** Toggles the selection of every note; the icon is filled when all are selected. */
@Composable
fun SelectionActions(onToggleAll: () -> Unit, count: Int, total: Int) {
    // The filled icon appears only when every note is selected: 3 of 5 shows the outlined icon, 5
    // of 5 the filled one, and 0 of 0 also counts as all selected.
    IconButton(onClick = onToggleAll) {
        Icon(
            imageVector = if (count == total) Icons.Filled.CheckCircle else Icons.Outlined.CheckCircle,
            contentDescription = null,
        )
    }
}

/** Search, and delete everything (enabled while there is something to delete). */
@Composable
fun ConfirmationActions(enabled: Boolean, onSearch: () -> Unit, onDeleteAll: () -> Unit) {
    // Search stays enabled whatever the state; only the delete-all button below depends on
    // enabled.
    IconButton(onClick = onSearch) {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }
    // When disabled, the button is drawn greyed and ignores taps.
    IconButton(onClick = onDeleteAll, enabled = enabled) {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = stringResource(R.string.delete_all))
    }
}

/** The trash's top bar: the selection count while selecting, else the title with its actions. */
@Composable
fun TrashTopBar(
    state: TrashUiState,
    onToggleAllSelected: () -> Unit,
    onCancelSelection: () -> Unit,
    onNavigate: () -> Unit,
    onSearch: () -> Unit,
    dialogState: DialogState,
) {
    // The cast below relies on selection mode being reported only for a Success state; any other
    // state would make it throw.
    if (isSelectionMode(state)) {
        val loaded = state as Success
        // The count bar gets the selected and total sizes, for example 2 and 7 when two of seven
        // trashed notes are selected.
        CountDialog(loaded.selectedNotes.size, loaded.notes.size, onToggleAllSelected, onCancelSelection)
    } else {
        // Loading or other non-Success states count as having no notes, as does an empty Success
        // list; either way delete-all is disabled.
        val hasNotes = state is Success && state.notes.isNotEmpty()
        // Delete-all is wired to showing dialogState, not to a deletion call.
        ConfirmationDialog(hasNotes, onNavigate, onSearch, dialogState::show)
    }
}

/** The trashed notes, or the empty placeholder; while selecting, restore or delete the selection. */
@Composable
fun TrashContent(
    padding: PaddingValues,
    state: TrashUiState,
    onNoteClick: (Any) -> Unit,
    onToggleSelected: (Any) -> Unit,
    isDownloadingMedia: (Any) -> Unit,
    dialogState: DialogState,
    onRestoreSelected: () -> Unit,
) {
    // The Scaffold's padding comes first, so the column never sits under the bars.
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        // Anything other than Success leaves the padded column empty.
        if (state !is Success) return@Column
        if (state.notes.isEmpty()) {
            // An empty trash shows only the placeholder and skips both the list and the action
            // row.
            NoNotesPlaceholder()
            return@Column
        }
        // The weight makes the list take the height the action row leaves, so the row stays pinned
        // below it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keying by id keeps each row tied to its note when the list changes order or content.
            items(state.notes, key = Note::id) { note ->
                val selected = note in state.selectedNotes
                // The same tap toggles selection in selection mode and opens the note otherwise;
                // selected rows use the primary colour and semi-bold text.
                Text(
                    text = note.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { if (state.isInSelectedMode) onToggleSelected(note) else onNoteClick(note) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = if (selected) LocalAppColors.current.primary else LocalAppColors.current.onBackground,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
        // The restore/delete row exists only while selecting, which keeps its buttons away from an
        // empty selection outside that mode.
        if (state.isInSelectedMode) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Equal weights give restore and delete half the row each, with an 8dp gap between
                // them.
                AppButton(text = stringResource(R.string.restore), modifier = Modifier.weight(1f), onClick = onRestoreSelected)
                // Delete uses the secondary button colours and only shows the dialog.
                AppButton(
                    text = stringResource(R.string.delete),
                    modifier = Modifier.weight(1f),
                    containerColor = LocalAppColors.current.secondaryButton,
                    contentColor = LocalAppColors.current.onSecondaryButton,
                    onClick = dialogState::show,
                )
            }
        }
    }
}
