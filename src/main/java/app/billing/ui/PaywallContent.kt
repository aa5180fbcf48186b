/*
 * Provides two paywall layouts with the same parameters, so callers can swap one for the other.
 * The default hands everything to premiumScreen, while the alternate draws a column with close
 * button, crown, title, offer text and purchase button. Both read the plan only to fill in text,
 * so a null plan shows an empty offer and the non-trial button label.
 */
package app.billing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.BillingPlan
import app.theme.LocalAppColors
import app.ui.util.closeButtonBox
import app.ui.util.crown
import app.ui.util.premiumScreen
import com.lanvavia.notes.R
import java.util.Locale

// The paywall's two designs: the default is AppUiHelpers' premium screen (app/ui/util/PremiumScreen.kt).

@Composable
fun DefaultPaywallContent(closeVisible: Boolean, plan: BillingPlan?, onDismiss: () -> Unit, onPurchase: () -> Unit) {
    premiumScreen(closeVisible, plan, onDismiss, onPurchase)
}

/** The short design: no feature table, the offer and its button right under the title. Back always dismisses. */
@Composable
fun AlternatePaywallContent(closeVisible: Boolean, plan: BillingPlan?, onDismiss: () -> Unit, onPurchase: () -> Unit) {
    val colors = LocalAppColors.current
    // Enabled unconditionally, so system back calls onDismiss even while the close button is
    // hidden.
    BackHandler(true, onDismiss)
    Column(
        Modifier.background(colors.background).fillMaxSize().padding(horizontal = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        closeButtonBox(closeVisible, onClick = onDismiss)
        // The two weighted spacers split the free height equally, centring the crown and title
        // between the close button and the offer block at the bottom.
        Spacer(Modifier.weight(1f))
        Icon(crown, null, tint = colors.primary)
        // Locale.ROOT keeps the uppercasing the same under every device locale.
        Text(stringResource(2131821121).uppercase(Locale.ROOT), color = colors.onBackground, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        subscriptionOptions(plan)
        purchaseButton(plan, onPurchase)
    }
}

// The plan's offer text (AppUiHelpers' UiKit.subscriptionOptions, declared nowhere).
@Composable
fun subscriptionOptions(plan: BillingPlan?) {
    Text(
        plan?.fullText.orEmpty(),
        Modifier.padding(top = 16.dp, bottom = 12.dp),
        color = LocalAppColors.current.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

// The purchase button (AppUiHelpers' UiKit.purchaseButton, declared nowhere).
@Composable
fun purchaseButton(plan: BillingPlan?, onPurchase: () -> Unit) {
    val colors = LocalAppColors.current
    Button(
        onPurchase,
        Modifier.fillMaxWidth().height(52.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.onPrimary),
    ) {
        // The trial label appears only when hasFreeTrial is true; a null plan or false falls to
        // the continue label.
        Text(stringResource(if (plan?.hasFreeTrial == true) R.string.premium_start_trial else R.string.premium_continue), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
