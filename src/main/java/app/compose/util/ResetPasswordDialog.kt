/*
 * Asks the user to confirm a pattern reset while the SheetController is visible, with message
 * filled into the pattern_reset_message string.
 */
package app.compose.util

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sheet.SheetController
import app.theme.LocalAppColors
import com.lanvavia.notes.R

/**
 * While state is visible: asks whether to reset the pattern through the email in message; the
 * reset button closes the dialog and runs onReset.
 */
@Composable
fun ResetPasswordDialog(state: SheetController, message: String, onReset: () -> Unit) {
    if (!state.isVisible()) return
    // There is no cancel button; back or a tap outside dismisses. The reset button hides the
    // dialog before onReset runs.
    AlertDialog(
        onDismissRequest = state::dismiss,
        confirmButton = {
            TextButton(onClick = {
                state.dismiss()
                onReset()
            }) {
                Text(stringResource(R.string.pattern_reset))
            }
        },
        title = { Text(stringResource(R.string.pattern_reset_title)) },
        text = { Text(stringResource(R.string.pattern_reset_message, message)) },
        containerColor = LocalAppColors.current.surface,
    )
}
