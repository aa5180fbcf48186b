/*
 * Exercises RewardAdClickHandler against a real InterstitialSplashController on a bare
 * FragmentActivity. A shown DialogState plays the ad offer, and a Compose state receives the
 * RewardItem. Each click builds a fresh handler from a snapshot of the controller's state flow and
 * then drains the main looper. The work that click starts has therefore run before the assertions
 * read the controller's state, the offer's visibility and the reward. The Remote Config default
 * "enable_rewarded_inter" and the "is_subscribe" preference decide whether a load is tried at all.
 */
package app.flow2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import app.ads.AdFailed
import app.ads.AdLoaded
import app.ads.AdRewardEarned
import app.ads.AdState
import app.ads2.InterstitialSplashController
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialogs.DialogState
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class RewardAdClickHandlerTest {
    /**
     * setup takes the activity through create, start and resume, so it can host the ad and answer
     * system service lookups.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val controller = InterstitialSplashController()
    /**
     * The offer starts shown, as it is when the user has the dialog open and taps its button.
     */
    private val offer = DialogState().apply { show() }
    private val reward = mutableStateOf<RewardItem?>(null)

    /** The device is online. */
    @Before
    fun online() {
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The add-widget screen's "watch an ad" click, reading the controller's state as the screen does. */
    private fun click() {
        // The state is copied at click time, so a second click sees the AdLoaded left by the
        // first. The trailing call runs the handler at once.
        RewardAdClickHandler(controller.stateHolder.asState(), offer, controller, activity, reward, 3)()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Copies only the current value: the returned state does not follow later emissions of the
     * flow.
     */
    private fun StateFlow<AdState>.asState() = mutableStateOf(value)

    @Test
    fun aFirstClickLoadsTheAdASecondShowsItAndTheRewardIsKept() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_rewarded_inter" to true))
        click()
        assertTrue(controller.stateHolder.value.toString(), controller.stateHolder.value is AdLoaded)
        assertTrue(offer.isVisible)
        assertNull(reward.value)

        // This click finds the ad already loaded, so it takes the showing path instead of loading
        // again.
        click()
        // The offer closes, the ad shows and is dismissed; the reward was earned on the way.
        assertFalse(offer.isVisible)
        assertNotNull(reward.value)
        assertEquals(AdRewardEarned, controller.stateHolder.value)
    }

    @Test
    fun noAdLoadsWhenRemoteConfigTurnsItOffOrTheUserIsSubscribed() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_rewarded_inter" to false))
        click()
        assertEquals(AdFailed, controller.stateHolder.value)

        // A fresh controller, so the check does not see the AdFailed left by the first half.
        val subscribed = InterstitialSplashController()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_rewarded_inter" to true))
        // commit writes synchronously, so the subscription flag is in place before
        // loadInterstitial runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_subscribe", true).commit()
        subscribed.loadInterstitial(activity)
        assertEquals(AdFailed, subscribed.stateHolder.value)
    }
}
