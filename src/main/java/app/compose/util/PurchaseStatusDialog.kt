/*
 * Shows a dialog that offers a feature for watching a rewarded ad or through premium, while the
 * caller's DialogState is visible. The loading and failure flags are State objects read during
 * composition, so a change to either recomposes the dialog in place.
 */
package app.compose.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import dialogs.DialogState

/**
 * UiHelpers.showPurchaseStatusDialog (UiHelpers.kt stays out of the build): a feature offered for a
 * rewarded ad ([onShowAds]) or with premium ([onPurchase]); a progress indicator while the ad loads,
 * a line when none could be had.
 */
@Composable
fun PurchaseStatusDialog(
    dialogState: DialogState,
    isLoading: State<Boolean>,
    isFailed: State<Boolean>,
    onShowAds: () -> Unit,
    onPurchase: () -> Unit,
) {
    if (!dialogState.isVisible) return
    val colors = LocalAppColors.current
    AlertDialog(
        onDismissRequest = dialogState::dismiss,
        title = { Text(stringResource(R.string.reward_offer_title)) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A failure swaps the message for the failed text. Loading and failure are read
                // independently, so the failed text and the spinner can show together.
                Text(stringResource(if (isFailed.value) R.string.reward_offer_failed else R.string.reward_offer_message))
                if (isLoading.value) CircularProgressIndicator(color = colors.primary)
            }
        },
        confirmButton = {
            TextButton(onClick = onShowAds) {
                // Neither button dismisses the dialog; onShowAds and onPurchase decide whether it
                // closes. Back and a tap outside call dismiss.
                Text(stringResource(R.string.reward_offer_watch), color = colors.primary)
            }
        },
        dismissButton = {
            TextButton(onClick = onPurchase) {
                // The premium choice sits in the dismiss slot but calls onPurchase, not dismiss.
                Text(stringResource(R.string.reward_offer_premium), color = colors.textSecondary)
            }
        },
        containerColor = colors.surface,
        textContentColor = colors.onBackground,
    )
}
