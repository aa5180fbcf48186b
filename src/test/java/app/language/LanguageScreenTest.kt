/*
 * Runs the first-run language picker in a test activity, picks Spanish, and checks that the choice
 * is applied, saved and followed by a restart. Clicks go straight to Compose semantics. views
 * walks the window's view tree, each ViewRootForTest gives its unmerged semantics tree, nodes
 * flattens that tree, and clickable keeps the nodes that have an OnClick action. hasText searches
 * a node's whole subtree, which lets the test find a row by its label and the save button by
 * having no text at all.
 */
package app.language

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import appinfo.AppEntryPoint
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language picker as the splash pushes it on a first run, on the graph's view model. */
class FirstRunLanguageActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}

    /**
     * CurrentScreen renders whatever is on top of this navigator, here LanguageScreen(true).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Navigator(LanguageScreen(true)) { CurrentScreen() } }
    }
}

@RunWith(RobolectricTestRunner::class)
class LanguageScreenTest {

    /**
     * Ten rounds of 100 ms of main-looper time, about one virtual second, with short real sleeps
     * that let background threads run between rounds.
     */
    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun clickable(activity: FirstRunLanguageActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * A null text matches any text, so hasText(node, null) asks whether the subtree shows anything
     * at all.
     */
    private fun hasText(node: SemanticsNode, text: String?): Boolean =
        nodes(node).any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { text == null || it.text == text } == true }

    @Test
    fun thePickedLanguageIsAppliedAndKeptAndTheAppStartsAgainOnTheMainScreen() {
        val activity = Robolectric.buildActivity(FirstRunLanguageActivity::class.java).setup().get()
        idle()
        assertTrue(ScreenReader.texts(activity).containsAll(listOf("Language", "English", "Español")))

        // Invokes the row's click action directly rather than sending touch input.
        clickable(activity).first { hasText(it, "Español") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The save button in the top bar is the one clickable without a text.
        clickable(activity).single { !hasText(it, null) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        assertEquals("es", Lingver.instance!!.store.getLocale().language)
        assertEquals("es", activity.resources.configuration.locales[0].language)
        // The restart relaunches this same activity class with "_extra_restart_" set, while the
        // old instance finishes.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(FirstRunLanguageActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("_extra_restart_", false))
        assertTrue(activity.isFinishing)
        val preferences = EntryPointAccessors.fromApplication(activity, AppEntryPoint::class.java).preferences()
        // Polls up to 100 times, 10 ms apart, and stops sleeping once hasSetLanguage reads true,
        // so a stored flag that lands after the restart is still seen.
        repeat(100) { if (!runBlocking { preferences.preferencesFlow.first() }.hasSetLanguage) Thread.sleep(10) }
        assertTrue(runBlocking { preferences.preferencesFlow.first() }.hasSetLanguage)
    }
}
