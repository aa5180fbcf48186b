/*
 * Runs the add-widget screen from Settings through MainActivityLauncher's launch, with first-run
 * preferences marked done and the network reported online over Wi-Fi. The launcher is set to
 * accept pin requests. Adding the toolbar widget must first ask for a rewarded ad, and watching it
 * pins one toolbar widget and closes the screen with a toast. Then, with the subscription flag set
 * in the default shared preferences, a note widget is pinned at once with no ad. clickControl
 * finds the clickable node holding a text anywhere under it and runs its click action directly.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivityLauncher
import com.lanvavia.notes.widget.WidgetNoteReceiver
import com.lanvavia.notes.widget.WidgetToolbarReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The add-widget screen (WidgetScreen) from the settings; a class of its own, as the splash's process-wide state starts fresh in its own JVM. */
@RunWith(RobolectricTestRunner::class)
class WidgetScreenTest : MainActivityLauncher() {
    /** Clicks the control that holds [text] (a button, not a title of the same words). */
    private fun clickControl(activity: Activity, text: String) {
        // Recursive: true if this node or any descendant carries the text, so a button whose label
        // sits in a child node still matches.
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { holds(it) }
        // Requiring an OnClick action skips a plain title with the same words; the first match
        // wins, and !! fails if there is none.
        ScreenReader.find(activity) { SemanticsActions.OnClick in it.config && holds(it) }!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theAddWidgetScreenAsksToPinTheChosenWidgetAfterTheRewardedAdOrAtOnceForPremium() {
        @Suppress("UNCHECKED_CAST")
        val store = ((app as NoteApp).generatedComponent() as AppComponent).providerM.get() as DataStore<UserPreferences>
        // Marks the terms accepted and the language set, so launch goes straight to the main
        // screen.
        runBlocking { store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage() }.build() } }
        val toolbar = ComponentName(app, WidgetToolbarReceiver::class.java)
        val note = ComponentName(app, WidgetNoteReceiver::class.java)
        // Online, so the rewarded ad loads.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attached to the active network, so the connectivity manager reports internet over Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        launch("My notes")
        val activity = controller!!.get()
        // The launcher, as the screen reaches it: it pins on request.
        val manager = activity.getSystemService(AppWidgetManager::class.java)!!
        // Pin requests are accepted by the shadow manager from here on.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // Asserts that each ScreenReader command acted, then settles for 500 ms.
        fun step(vararg steps: String) = steps.forEach {
            assertTrue("$it: " + ScreenReader.texts(activity), ScreenReader.step(activity, it))
            ScreenReader.settle(activity, 500)
        }
        step("click=Settings", "click=Widgets")
        ScreenReader.settle(activity, 5_000) { "Toolbar" in it }
        step("click=Toolbar")
        clickControl(activity, "Add widget")
        ScreenReader.settle(activity, 5_000) { "Watch ad" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Watch ad" in ScreenReader.texts(activity))
        // No toolbar widget yet, because the ad has to come before pinning.
        assertEquals(0, manager.getAppWidgetIds(toolbar).size)
        // The reward pins the toolbar; the launcher's answer closes the screen.
        step("click=Watch ad")
        // Waits for both the pin and the screen closing.
        ScreenReader.settle(activity, 15_000) { manager.getAppWidgetIds(toolbar).isNotEmpty() && "Toolbar" !in it }
        assertEquals(1, manager.getAppWidgetIds(toolbar).size)
        assertEquals("The widget is on your home screen now.", ShadowToast.getTextOfLatestToast())
        assertFalse(ScreenReader.texts(activity).toString(), "Toolbar" in ScreenReader.texts(activity))

        // Premium (the test's own call) pins at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_subscribe", true).commit()
        // The screen closed back onto Settings, so only Widgets needs clicking.
        step("click=Widgets")
        ScreenReader.settle(activity, 5_000) { "Note" in it }
        step("click=Note")
        clickControl(activity, "Add widget")
        ScreenReader.settle(activity, 15_000) { manager.getAppWidgetIds(note).isNotEmpty() }
        assertEquals(1, manager.getAppWidgetIds(note).size)
        // The premium path offers no ad.
        assertFalse(ScreenReader.texts(activity).toString(), "Watch ad" in ScreenReader.texts(activity))
    }
}
