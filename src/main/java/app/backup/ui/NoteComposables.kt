/*
 * Draws an overflow menu and an icon-and-label button body. BackupTopBarActions keeps the menu's
 * open flag in caller-owned menuState, which the icon sets and each item or a dismissal clears.
 * BackupBasicButtonContent switches icon, colour and weight by selected.
 */
package app.backup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import com.lanvavia.notes.R
import app.theme.LocalAppColors

// Actions of the NoteTopAppBar: an overflow menu with one or two items
@Composable
internal fun RowScope.BackupTopBarActions(
    menuState: MutableState<Boolean>,
    hideFirstItem: Boolean,
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit
) {
    // Opening only sets the caller-owned flag, and DropdownMenu recomposes from it.
    IconButton(onClick = { menuState.value = true }) {
        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.note_more))
    }
    // Dismissing by tapping outside or pressing back clears the flag without running either
    // action.
    DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
        // With hideFirstItem true, the menu holds only the second item.
        if (!hideFirstItem) {
            // Each item marks the menu closed before its callback, so it is already shut if the
            // callback navigates away.
            DropdownMenuItem(text = { Text(stringResource(2131820710)) }, onClick = {
                menuState.value = false
                onFirstItem()
            })
        }
        DropdownMenuItem(text = { Text(stringResource(2131821108)) }, onClick = {
            menuState.value = false
            onSecondItem()
        })
    }
}

// Content of a NoteBasicButton: icon above a small label, highlighted when selected
@Composable
internal fun RowScope.BackupBasicButtonContent(
    selected: Boolean,
    selectedIcon: ImageVector,
    icon: ImageVector,
    label: String
) {
    // The 12 dp vertical padding sets the row's height, and 3 dp separates icon and label.
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both tint and text colour come from LocalAppColors: accent when selected, inactive
        // otherwise.
        Icon(
            imageVector = if (selected) selectedIcon else icon,
            contentDescription = label,
            modifier = Modifier.size(32.dp),
            tint = if (selected) LocalAppColors.current.accent else LocalAppColors.current.inactive
        )
        // Copies labelLarge changing only the weight; the fontSize argument below overrides its
        // size to 10 sp.
        val style = MaterialTheme.typography.labelLarge.copy(
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
        Text(
            text = label,
            color = if (selected) LocalAppColors.current.accent else LocalAppColors.current.inactive,
            fontSize = 10.sp,
            style = style
        )
    }
}
