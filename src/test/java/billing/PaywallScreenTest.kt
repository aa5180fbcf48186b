/*
 * Robolectric tests show the paywall on top of a Home screen in a Voyager navigator inside a plain
 * FragmentActivity, then check its offer text, its close button and a purchase attempt. open()
 * builds the activity, sets the navigator as content and keeps the navigator, so tests can read
 * lastItem. click() walks the view tree to the Compose roots, gathers every semantics node with a
 * click action and invokes the one that matches a text. close() ends the activity after each test
 * and drains the main looper.
 */
package billing

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ScreenReader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The paywall over a home screen; here Play Billing has no store, so there are no product details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallScreenTest {
    /**
     * A plain first screen, so closing the paywall has somewhere to return to.
     */
    object Home : Screen {
        @Composable
        override fun Content() {
            Text("home")
        }
    }

    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    private lateinit var navigator: Navigator

    private fun open() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent {
            // Home sits under the paywall, so the paywall shows first and popping it leaves Home
            // as lastItem.
            Navigator(listOf(Home, PaywallScreen(false))) {
                // Captured on every composition, so the field always holds the live navigator.
                navigator = it
                CurrentScreen()
            }
        }
        // Lets the first composition and the effects it starts run.
        idle()
    }

    /**
     * Compose's main-thread dispatcher outlives the test (the next test in this JVM runs on the same
     * thread), and Robolectric drops what is still queued on the main looper when a test ends: a
     * dispatch dropped there (the close button's delay resuming late) would leave the next test's
     * effects, the offer text's collection among them, never run. So the paywall goes and its
     * last dispatches run first.
     */
    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() {
        // Ten rounds, each moving the main looper's clock forward 100 ms (1 s in all) and sleeping
        // 10 ms so other threads can post.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first list of a node and all of its descendants, the node itself first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun click(text: String?) {
        // single() requires exactly one match: with a text, the clickable node whose subtree shows
        // that text; with null, the one clickable node with no text anywhere in its subtree. No
        // match or several matches throw.
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .single { node -> nodes(node).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> text == null || t.text == text } == true } == (text != null) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun withoutProductDetailsTheOfferTextIsTheDefaultPlansAndCloseReturns() {
        open()
        // The texts the paywall is expected to fall back on when no product details arrive.
        val offer = listOf("GO PREMIUM", "Try 7 Days free, then \$20/year", "Start free trial")
        // Waits up to 20 s for all three texts; if they never appear, the assert message prints
        // the texts that were on screen.
        ScreenReader.settle(activity, 20_000) { it.containsAll(offer) }
        assertTrue(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).containsAll(offer))

        // The close icon is the one clickable without a text.
        click(null)
        assertEquals(Home, navigator.lastItem)
    }

    @Test
    fun aPurchaseAttemptLeavesTheAppUnpaid() {
        open()
        click("Start free trial")

        @Suppress("DEPRECATION")
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_subscribe", false))
        assertTrue(navigator.lastItem is PaywallScreen)
    }
}
