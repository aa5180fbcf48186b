package ads.appopen

import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val app = RuntimeEnvironment.getApplication()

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
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_subscribe", true).commit()
        manager.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.loadedAd)
        assertFalse(manager.isLoading)
    }

    @Test
    fun loadsAnAdAndOnAppStartShowsItThenLoadsTheNext() {
        remoteConfig(appOpenOn = true)
        val manager = AppOpenAdManager(app)
        manager.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        val first = manager.loadedAd
        assertNotNull(first)

        var shown = 0
        manager.onShown = { shown++ }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        manager.onActivityStarted(activity)
        manager.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        // Shown once; its dismissal dropped it and a new one was loaded in its place.
        assertEquals(1, shown)
        assertNotNull(manager.loadedAd)
        assertNotSame(first, manager.loadedAd)
    }
}
