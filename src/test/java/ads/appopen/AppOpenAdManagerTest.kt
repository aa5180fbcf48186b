/*
 * Checks when AppOpenAdManager loads an app-open ad and what it does at app start. Before each
 * load, the enable_app_open_ad remote-config default is set. The main looper is idled after each
 * call, so the load's callbacks have run before loadedAd and isLoading are read. The second test
 * gets its manager from initAppStartOpenAd, which stores it on the AdConfigHolder singleton, and
 * then replays an activity start and a process start.
 */
package ads.appopen

import app.ads.AdConfigHolder
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import startup.initAppStartOpenAd

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only defaults are set, so the manager reads this value as long as no fetched config has been
     * activated.
     */
    private fun remoteConfig(appOpenOn: Boolean) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_app_open_ad" to appOpenOn))
    }

    @Test
    fun noAdLoadsForPremiumUserOrWhenRemoteConfigKeyIsOff() {
        remoteConfig(appOpenOn = false)
        val manager = AppOpenAdManager(app)
        manager.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.loadedAd)

        remoteConfig(appOpenOn = true)
        // With the is_subscribe flag set, even an enabled key loads nothing and leaves isLoading
        // false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_subscribe", true).commit()
        manager.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.loadedAd)
        assertFalse(manager.isLoading)
    }

    @Test
    fun loadsAnAdAndOnAppStartShowsItThenLoadsTheNext() {
        remoteConfig(appOpenOn = true)
        val controller = AdConfigHolder.getInstance()
        // Cleared first, so the manager read below is the one initAppStartOpenAd stores, not one
        // left on the singleton by another test.
        controller.appOpenAdManager = null
        app.initAppStartOpenAd()
        val manager = controller.appOpenAdManager!!
        manager.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        val first = manager.loadedAd
        assertNotNull(first)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        // The started activity is reported first, so the manager has an activity in hand when the
        // process-start callback arrives.
        manager.onActivityStarted(activity)
        manager.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        // Shown, which the controller notes; its dismissal dropped it and loaded a new one.
        assertTrue(controller.appOpenRecentlySeen)
        assertNotNull(manager.loadedAd)
        assertNotSame(first, manager.loadedAd)
    }
}
