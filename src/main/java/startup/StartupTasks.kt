/*
 * Runs at app start to wire the app-open ad manager into the shared AdController. A remote-config
 * flag gates it.
 */
package startup

import adcontrol.AdController
import ads.appopen.AppOpenAdManager
import android.app.Application
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Creates the app-open ad manager, once, when remote config enables app-open ads; otherwise only
 * logs. Each call makes the ad's show mark appOpenRecentlySeen on the controller.
 */
fun Application.initAppStartOpenAd() {
    // getBoolean gives false for a key with no fetched value and no default, so app-open ads stay
    // off until the flag arrives.
    if (FirebaseRemoteConfig.getInstance().getBoolean("enable_app_open_ad")) {
        val controller = AdController.getInstance()
        if (controller.appOpenAdManager == null) {
            synchronized(controller) {
                controller.appOpenAdManager = AppOpenAdManager(this)
            }
        }
        controller.appOpenAdManager?.onShown = { controller.appOpenRecentlySeen = true }
    } else {
        Log.d("AppOpenAd", "AppOpen Ad is disabled from remoteConfig.")
    }
}
