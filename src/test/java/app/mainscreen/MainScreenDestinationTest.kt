/*
 * Hosts MainScreenDestination on a Voyager navigator in a Hilt activity whose graph comes from
 * App, a stripped application class. App only creates the Firebase app, sets Remote Config
 * defaults and installs the Drive singletons that the graph needs. Both tests pause the frame
 * clock before launching and then advance the main looper in timed steps. awaitText polls
 * ScreenReader's texts until a label shows. clickNodeWithText reaches the Compose root under the
 * content view and invokes a semantics click. The first test seeds notes through the graph's note
 * service and changes them while the screen is open. The second test launches twice to compare the
 * native ad with the Remote Config switch on and off.
 */
package app.mainscreen

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import androidx.compose.runtime.snapshots.Snapshot
import app.ads.AdConfigHolder
import app.di.AppComponent
import app.model.Note
import cafe.adriel.voyager.navigator.Navigator
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvavia.notes.Hilt_NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = MainScreenDestinationTest.App::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenDestinationTest {
    /** The application's graph without NoteApp's start-up work; the Firebase app is made here. */
    class App : Hilt_NoteApp() {
        override fun onCreate() {
            // FirebaseRemoteConfig.getInstance on the next line needs the default Firebase app, so
            // it is created first.
            FirebaseApp.initializeApp(this)
            // A note counts towards the note-back interstitial by the count that NoteApp sets.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("note_back_inter_count" to 3))
            // The sign-in manager and Drive client that the graph's backup manager takes.
            app.drive.DriveManager.instance = app.drive.DriveManager(this)
            app.drive.DriveProvider.instance = app.drive.DriveProvider(this)
        }
    }

    /** Shows the main screen on a Voyager navigator, its view model from the app's graph. */
    class HostActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent { Navigator(MainScreenDestination(false)) }
        }
    }

    @After
    fun frameClockBack() {
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun showsTheTabsTheAddNoteTutorialAndTheFeedOfStoredNotesOrItsEmptyState() {
        // Robolectric creates App because of @Config, so the cast holds and this is the same graph
        // that HostActivity draws on.
        val app = RuntimeEnvironment.getApplication() as App
        val notes = (app.generatedComponent() as AppComponent).createNoteService()
        val kept = Note(0, "groceries", "milk, bread", dateCreated = Clock.System.now(), mediaList = emptyList())
        val keptId = runBlocking {
            val trashed = Note(0, "old list", "", dateCreated = Clock.System.now(), mediaList = emptyList())
            // One note goes straight to the trash, so the feed has a stored note that it must
            // leave out.
            notes.recycleNotes(listOf(trashed.copy(id = notes.saveNote(null, trashed))), true)
            notes.saveNote(null, kept)
        }
        // The tutorial bubble bounces for as long as it shows: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        awaitText(activity, "groceries")
        var texts = ScreenReader.texts(activity)
        // Writes an image under target/screenshots for inspection; nothing is asserted on it.
        ScreenReader.screenshot(activity, File("target/screenshots/main-screen.png"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Notes", "Calendar", "Settings")))
        assertTrue(texts.toString(), "Tap here to write your first note" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("groceries", "milk, bread")))
        assertFalse(texts.toString(), "old list" in texts)

        // A tap on a note opens it over the main screen.
        clickNodeWithText(activity, "groceries")
        // Twenty 50 ms steps, one second of looper time, for the note to open. The Calendar tab
        // being gone shows the main screen is covered.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertFalse(ScreenReader.texts(activity).toString(), "Calendar" in ScreenReader.texts(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity, "Calendar")

        // With its last note trashed, the feed shows its empty state.
        runBlocking { notes.recycleNotes(listOf(kept.copy(id = keptId)), true) }
        awaitText(activity, "No notes yet. Tap + to write your first one.")
        texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), "No notes yet. Tap + to write your first one." in texts)
        assertFalse(texts.toString(), "groceries" in texts)
    }

    @Test
    fun theNativeAdRendersUnderTheTabsAsRemoteConfigSays() {
        // Runs the same launch twice, with the native ad first enabled and then disabled, and
        // collects how many NativeAdView views each round shows. The expected [1, 0] means one ad
        // when enabled and none when disabled.
        val nativeAdsShown = listOf(true, false).map { enabled ->
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_main_native" to enabled, "note_back_inter_count" to 3))
            // The loader is the process's, kept on the holder: each round starts with none.
            AdConfigHolder.getInstance().mainNative = null
            ShadowChoreographer.setPaused(true)
            val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
            val activity = controller.get()
            val manager = activity.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
            awaitText(activity, "Calendar")
            // Waits until an ad view appears or the 2000 bound runs out, which it does in the
            // disabled round.
            ScreenReader.settle(activity, 2000) { views(activity.window.decorView).any { it is NativeAdView } }
            // Counts first and then tears the activity down, so the next round's activity is the
            // only one left.
            views(activity.window.decorView).count { it is NativeAdView }.also { controller.pause().stop().destroy() }
        }
        assertEquals(listOf(1, 0), nativeAdsShown)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the clickable node that holds [text]. */
    private fun clickNodeWithText(activity: HostActivity, text: String) {
        // A node matches when it or one of its direct children holds the text and it has a click
        // action. The search checks a node before its children, so the outermost match wins.
        fun find(node: SemanticsNode): SemanticsNode? {
            val hasText = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            if (hasText && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        // Reaches the Compose root through the content frame's first child and then that view's
        // first child.
        val compose = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        find(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the main thread, 50 ms of frames at a time, until [text] shows or 5 s have passed. */
    private fun awaitText(activity: HostActivity, text: String) {
        val end = System.currentTimeMillis() + 30_000
        do {
            Thread.sleep(5)
            // Hands state writes made outside composition, such as those from the note service's
            // flow, to recomposition before the looper runs.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } while (text !in ScreenReader.texts(activity) && System.currentTimeMillis() < end)
    }
}
