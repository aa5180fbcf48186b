/*
 * rememberDialogState and AppDialog work together: the state flag decides whether the dialog is
 * composed, and every way out of it just clears that flag.
 */
package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.theme.LocalAppColors
import dialogs.DialogState

/**
 * remember keeps one DialogState across recompositions but not across activity recreation, so a
 * rotation hides an open dialog.
 */
@Composable
fun rememberDialogState(): DialogState = remember { DialogState() }

/** A message dialog shown while [state] is visible; its one button dismisses it. */
@Composable
fun AppDialog(
    state: DialogState,
    title: String,
    message: String,
    confirmText: String,
    titleFontSize: TextUnit = TextUnit.Unspecified,
) {
    if (!state.isVisible) return
    // There is no confirm callback: the button, a back press and an outside tap all only call
    // dismiss.
    AlertDialog(
        onDismissRequest = state::dismiss,
        confirmButton = {
            TextButton(onClick = state::dismiss) {
                Text(text = confirmText, color = LocalAppColors.current.primary)
            }
        },
        title = { Text(text = title, fontSize = titleFontSize, fontWeight = FontWeight.SemiBold) },
        text = { Text(text = message) },
        containerColor = LocalAppColors.current.surface,
        titleContentColor = LocalAppColors.current.onBackground,
        textContentColor = LocalAppColors.current.textSecondary,
    )
}
