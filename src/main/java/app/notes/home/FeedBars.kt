/*
 * Composes the notes feed's bar pieces: a sort-order dialog built from OptionRow rows, a menu
 * button whose dropdown holds entries the caller supplies, the entries for selecting and switching
 * the view, and a row of actions for chosen notes. Each dialog or menu is driven by a DialogState
 * the caller owns. show opens it, isVisible is read during composition, and every entry calls
 * dismiss before its own callback. Nothing here keeps state of its own: the chosen order, view
 * type, filter and lock flag all come in as arguments, and changes go out through callbacks.
 */
package app.notes.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.model.SortOrder
import app.model.ViewType
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import dialogs.DialogState

/** The sort order dialog: ComposeLambda kind 3's lines (ComposeLambda.kt stays out of the build). */
@Composable
fun SortOrderSheet(state: DialogState, sortOrder: SortOrder, onSortingChange: (SortOrder) -> Unit) {
    // While hidden, nothing is composed at all; a back press or a tap outside the dialog reaches
    // state.dismiss through onDismissRequest.
    if (!state.isVisible) return
    Dialog(onDismissRequest = state::dismiss) {
        // Dialog body: title and one option per sort order
        Column(Modifier.background(LocalAppColors.current.surface, RoundedCornerShape(16.dp)).padding(16.dp)) {
            val title = stringResource(2131821119)
            Text(title, color = LocalAppColors.current.onBackground, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(16.dp))
            // Rows follow the declaration order of SortOrder, one per constant.
            for (order in SortOrder.entries) {
                // Only ordinals 0–3 are mapped. A fifth SortOrder constant throws here.
                val placeholderRes = when (order.ordinal) {
                    0 -> 2131820567
                    1 -> 2131820566
                    2 -> 2131820568
                    3 -> 2131820565
                    else -> throw NoWhenBranchMatchedException()
                }
                // Exactly one row is marked when sortOrder is one of the entries, since the test
                // is plain equality.
                val selected = order == sortOrder
                OptionRow(stringResource(placeholderRes), selected) {
                    // The dialog closes before the order is reported, and picking the row that is
                    // already selected still calls onSortingChange.
                    state.dismiss()
                    onSortingChange(order)
                }
            }
        }
    }
}

/** One choice of a dialog: a radio button and its label, the whole row clickable. */
@Composable
fun OptionRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button and the row share onClick, so a tap on either runs it once.
        RadioButton(selected = selected, onClick = onClick)
        Text(text, color = LocalAppColors.current.onBackground)
    }
}

/** The top bar's menu button; [content] lists the entries while [state] is shown. */
@Composable
fun MenuIconButton(state: DialogState, content: @Composable () -> Unit) {
    // The Box gives DropdownMenu its anchor, so the menu opens at the icon button.
    Box {
        IconButton(onClick = state::show) {
            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more_options))
        }
        // content is composed only while the state is visible; a tap outside the menu goes to
        // state::dismiss.
        DropdownMenu(expanded = state.isVisible, onDismissRequest = state::dismiss) { content() }
    }
}

/**
 * Menu content: a select entry and an entry that switches the view type. ComposeLambda kind 5's
 * lines.
 */
@Composable
fun NotesMenuContent(policy: DialogState, onDismiss: () -> Unit, id: ViewType, onChange: (ViewType) -> Unit) {
    // The select entry closes the menu first, then hands control to onDismiss with no argument.
    DropdownMenuItem(text = { Text(stringResource(2131821100)) }, onClick = {
        policy.dismiss()
        onDismiss()
    })
    // Only two ViewType ordinals are handled.
    val bottomRowHelpText = when (id.ordinal) {
        // The label is chosen from the current view type's ordinal, so it changes after each
        // toggle.
        0 -> stringResource(2131820798)
        1 -> stringResource(2131820778)
        else -> throw NoWhenBranchMatchedException()
    }
    DropdownMenuItem(text = { Text(bottomRowHelpText) }, onClick = {
        policy.dismiss()
        // The view type toggles: LINEAR becomes GRID and GRID becomes LINEAR.
        when (id) {
            ViewType.LINEAR -> onChange(ViewType.GRID)
            ViewType.GRID -> onChange(ViewType.LINEAR)
        }
    })
}

/**
 * The selection's actions: archive (unarchive in the archive), delete, and lock, or unlock when
 * every chosen note is locked already. Enabled while something is chosen.
 */
@Composable
fun SelectionActions(
    noteFilter: NoteFilter,
    onArchiveNotes: () -> Unit,
    hasSelection: Boolean,
    onDeleteNotes: () -> Unit,
    onToggleSelectedNoteLock: (Boolean) -> Unit,
    hasUnlockedNote: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.surface).padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        TextButton(onClick = onArchiveNotes, enabled = hasSelection) {
            // Inside the archive the first button reads unarchive, and for any other filter it
            // reads archive, but onArchiveNotes is the same callback either way.
            Text(stringResource(if (noteFilter == NoteFilter.ARCHIVE) R.string.unarchive else R.string.archive))
        }
        TextButton(onClick = onDeleteNotes, enabled = hasSelection) {
            Text(stringResource(R.string.delete))
        }
        // The current flag is passed on: true, meaning some chosen note is unlocked, asks the
        // caller to lock, and false asks it to unlock. Reading .value here also recomposes the
        // label when the caller changes it.
        TextButton(onClick = { onToggleSelectedNoteLock(hasUnlockedNote.value) }, enabled = hasSelection) {
            Text(stringResource(if (hasUnlockedNote.value) R.string.lock else R.string.unlock))
        }
    }
}
