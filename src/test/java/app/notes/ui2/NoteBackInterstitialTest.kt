/*
 * Checks that the note screen's ads follow Remote Config: an interstitial shown on leaving a note,
 * and a banner inside the note. HostActivity runs a Voyager navigator whose Feed pushes a new
 * NoteScreen on each click. Each test sets Remote Config defaults, plus AdConfigHolder state where
 * needed, before building the activity, then drives it with ScreenReader. Shown interstitials are
 * counted from log lines tagged "InterAds", and banners as AdView instances in the view tree;
 * close tears the host down after each test.
 */
package app.notes.ui2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ads.AdConfigHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NoteBackInterstitialTest {
    /** A feed with a button that opens a new note, as the add-note button does. */
    object Feed : Screen {
        @Composable
        override fun Content() {
            val navigator = LocalNavigator.currentOrThrow
            // Each click pushes a new NoteScreen over the feed, so every round trip in the tests
            // opens a fresh note.
            Button({ navigator.push(NoteScreen(System.currentTimeMillis())) }) { Text("new note") }
        }
    }

    /** A Voyager navigator as MainActivity sets it up (the screens handle back). */
    class HostActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // With onBackPressed returning false, the navigator leaves back to the screens, so
            // leaving a note goes through NoteScreen's own back handling.
            setContent { Navigator(Feed, onBackPressed = { false }) { CurrentScreen() } }
        }
    }

    /**
     * Kept so close can tear down the activity; the banner test sets it to null after closing each
     * run itself.
     */
    private var host: ActivityController<HostActivity>? = null

    @After
    fun close() {
        // The safe calls skip teardown when the host is null, as it is after the banner test's
        // last run.
        host?.pause()?.stop()?.destroy()
        // One second of looper time runs what teardown posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Counts every log entry under "InterAds" that ends with onAdShowedFullScreenContent.
     * ShadowLog keeps entries for the whole test, so the count is a running total.
     */
    private fun interstitialsShown() =
        ShadowLog.getLogsForTag("InterAds").count { it.msg.endsWith("onAdShowedFullScreenContent") }

    @Test
    fun leavingANoteShowsTheInterstitialOnceInEveryCountOfNotesThatRemoteConfigGives() {
        // A count of 3 with the flag on: the interstitial shows on one leave in every three.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_note_back_inter" to true, "note_back_inter_count" to 3L))
        // AdConfigHolder is reached through getInstance, so its counter is reset here rather than
        // carried from an earlier test.
        AdConfigHolder.getInstance().interCount = 0
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().also { host = it }.get()
        ScreenReader.settle(activity) { "new note" in it }
        // An app-open ad at the start would skip the first interstitial.
        AdConfigHolder.getInstance().appOpenRecentlySeen = false
        // Each round opens a note, goes back, idles the looper so the ad's callbacks run, then
        // records the running total.
        val shownAfterEachNote = (1..4).map {
            ScreenReader.step(activity, "click=new note")
            ScreenReader.settle(activity) { "new note" !in it }
            activity.onBackPressedDispatcher.onBackPressed()
            ScreenReader.settle(activity) { "new note" in it }
            shadowOf(Looper.getMainLooper()).idle()
            interstitialsShown()
        }
        // The totals 1, 1, 1, 2 mean interstitials on the first and fourth leaves: the first note
        // shows one, then one every third after it.
        assertEquals(listOf(1, 1, 1, 2), shownAfterEachNote)
    }

    @Test
    fun noInterstitialWhenRemoteConfigTurnsItOff() {
        // Count 1 would allow an interstitial on every leave, so the zero below rests on the flag
        // alone.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_note_back_inter" to false, "note_back_inter_count" to 1L))
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().also { host = it }.get()
        ScreenReader.settle(activity) { "new note" in it }
        ScreenReader.step(activity, "click=new note")
        ScreenReader.settle(activity) { "new note" !in it }
        activity.onBackPressedDispatcher.onBackPressed()
        ScreenReader.settle(activity) { "new note" in it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, interstitialsShown())
    }

    /**
     * Lists the view and all its descendants depth-first, the view first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aNotesBannerLoadsIntoItsSlotAsRemoteConfigSays() {
        // Runs the same flow twice, with the banner flag on and then off, each run in its own
        // activity.
        val bannersInNote = listOf(true, false).map { enabled ->
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_note_banner" to enabled, "note_back_inter_count" to 3L))
            val activity = Robolectric.buildActivity(HostActivity::class.java).setup().also { host = it }.get()
            // A banner loads only on a network.
            val manager = activity.getSystemService(ConnectivityManager::class.java)!!
            // Gives the active network the internet capability over Wi-Fi.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
            ScreenReader.settle(activity) { "new note" in it }
            ScreenReader.step(activity, "click=new note")
            ScreenReader.settle(activity) { "new note" !in it }
            // Waits up to 2000 for an AdView; with the flag off none comes, and the wait runs out.
            ScreenReader.settle(activity, 2000) { views(activity.window.decorView).any { it is AdView } }
            // Counts the AdViews, then closes this run's activity and clears host, so the next run
            // starts alone and @After does not tear it down again.
            views(activity.window.decorView).count { it is AdView }.also { close(); host = null }
        }
        // One banner with the flag on, none with it off.
        assertEquals(listOf(1, 0), bannersInNote)
    }
}
