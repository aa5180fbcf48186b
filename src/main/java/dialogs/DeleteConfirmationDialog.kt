/*
 * Composes a two-button AlertDialog only while the DialogState is visible. Confirming hides it and
 * then calls onConfirm, while cancel, back and outside taps only hide it.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import com.lanvavia.notes.R

/** Asks before deleting for good; [onConfirm] runs only when the user confirms. */
@Composable
fun DeleteConfirmationDialog(state: DialogState, onConfirm: () -> Unit) {
    if (!state.isVisible) return
    // dismiss comes before onConfirm, so the dialog is already hidden even if onConfirm throws.
    AlertDialog(
        onDismissRequest = state::dismiss,
        confirmButton = {
            TextButton(onClick = {
                state.dismiss()
                onConfirm()
            }) {
                Text(text = stringResource(R.string.delete), color = LocalAppColors.current.primary)
            }
        },
        dismissButton = {
            TextButton(onClick = state::dismiss) {
                // Cancel is drawn in the secondary text colour and delete in the primary colour.
                Text(text = stringResource(R.string.cancel), color = LocalAppColors.current.textSecondary)
            }
        },
        text = { Text(text = stringResource(R.string.delete_forever_message)) },
        containerColor = LocalAppColors.current.surface,
        textContentColor = LocalAppColors.current.onBackground,
    )
}
