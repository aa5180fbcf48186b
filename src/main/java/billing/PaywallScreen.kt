/*
 * Shows the paywall as a navigation screen. Content gets the activity and navigator, creates a
 * BillingController, collects its plan and passes everything to the PaywallScreen composable. That
 * composable picks a layout from remote config and shows the close control at once when unlocked,
 * or after a delay when locked. Dismissal finishes the activity when locked and pops the navigator
 * otherwise. The companion's billingScreenDesign state is a process-wide flag read and written
 * through isShown and setShown.
 */
package billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing.BillingController
import app.billing.BillingPlan
import app.billing.ui.AlternatePaywallContent
import app.billing.ui.DefaultPaywallContent
import app.compose.ComposeUtils
import app.compose.generateScreenId
import app.ui.compose2.ShowContent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.util.EventHandler
import cafe.adriel.voyager.core.screen.Screen
import kotlin.coroutines.EmptyCoroutineContext

class PaywallScreen(val locked: Boolean) : EventHandler, Screen {

    override val key = generateScreenId()

    /**
     * Enabled only when the screen is not locked.
     */
    override val isEnabled: Boolean
        get() = !locked

    companion object {
        /**
         * Refers to the companion object itself.
         */
        val lifecycleOwner = this

        val billingScreenDesign = mutableStateOf(false)

        /**
         * Set when a purchase made on the paywall goes through (billingScreenDesign): the screens that
         * sent the user there key their pending action on it and reset it.
         */
        @JvmStatic
        fun isShown(): Boolean = billingScreenDesign.value

        @JvmStatic
        fun setShown(shown: Boolean) {
            // Writing the Compose state makes composables that read isShown recompose.
            billingScreenDesign.value = shown
        }
    }

    @Composable
    fun PaywallScreen(
        locked: Boolean,
        plan: BillingPlan?,
        onDismiss: () -> Unit,
        onPurchase: () -> Unit
    ) {
        // Layout variant from remote config; 0 selects the default design.
        val screenDesign = remember {
            FirebaseRemoteConfig.getInstance().getLong("billing_screen_design").toInt()
        }
        // rememberSaveable keeps the flag across recreation, so once the close control has
        // appeared it stays visible.
        val closeVisible = rememberSaveable { mutableStateOf(!locked) }
        // Keyed on Unit, the effect starts once when this enters composition and is not restarted
        // by recomposition. After 1.5 seconds it sets closeVisible to true, which changes the
        // screen only when locked started it as false.
        LaunchedEffect(Unit, DelayedStateUpdate(closeVisible))
        if (screenDesign == 0) {
            DefaultPaywallContent(closeVisible.value, plan, onDismiss, onPurchase)
        } else {
            AlternatePaywallContent(closeVisible.value, plan, onDismiss, onPurchase)
        }
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // findActivity must return an activity; a null result throws NullPointerException here.
        val activity = ComposeUtils.findActivity(LocalContext.current)!!
        val billing = remember { BillingController(activity) { navigator.pop() } }
        val lifecycleOwner = LocalLifecycleOwner.current
        // plan stays null until the controller's state first emits, and it is collected only while
        // the lifecycle is at least STARTED.
        val plan by billing.state.collectAsStateWithLifecycle(
            initialValue = null,
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED,
            context = EmptyCoroutineContext
        )
        ShowContent(this)
        PaywallScreen(
            locked = locked,
            plan = plan,
            onDismiss = { if (locked) activity.finish() else navigator.pop() },
            onPurchase = { billing.launchPurchase(activity) }
        )
    }
}
