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
import app.common.MenuItem
import app.common.MenuState
import app.common.MenuVerticalButton
import app.theme.LocalAppColors

// Actions of the NoteTopAppBar: an overflow menu with one or two items
@Composable
internal fun RowScope.BackupTopBarActions(
    menuState: MenuState,
    hideFirstItem: Boolean,
    onFirstItem: () -> Unit,
    onSecondItem: () -> Unit
) {
    MenuVerticalButton(menuState) {
        // When hideFirstItem is true, the menu holds only the second item.
        if (!hideFirstItem) {
            MenuItem(stringResource(2131820710), null) {
                // Each item closes the menu before it runs its action.
                menuState.dismiss()
                onFirstItem()
            }
        }
        MenuItem(stringResource(2131821108), null) {
            menuState.dismiss()
            onSecondItem()
        }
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
    // The 12.dp vertical padding sets the button's height around the 32.dp icon.
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection swaps both the icon and its tint. The label is the content description either
        // way.
        Icon(
            imageVector = if (selected) selectedIcon else icon,
            contentDescription = label,
            modifier = Modifier.size(32.dp),
            tint = if (selected) LocalAppColors.current.accent else LocalAppColors.current.inactive
        )
        // Only the weight is copied onto labelLarge, so the rest of that style stays. The explicit
        // 10.sp fontSize below overrides the style's size.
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
