package startup

import adcontrol.AdController
import ads.appopen.AppOpenAdManager
import android.app.Application
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Creates the app-open ad manager, once, when remote config enables app-open ads; otherwise only
 * logs.
 */
fun Application.initAppStartOpenAd() {
    if (FirebaseRemoteConfig.getInstance().getBoolean("enable_app_open_ad")) {
        val controller = AdController.getInstance()
        if (controller.appOpenAdManager == null) {
            synchronized(controller) {
                controller.appOpenAdManager = AppOpenAdManager(this)
            }
        }
    } else {
        Log.d("AppOpenAd", "AppOpen Ad is disabled from remoteConfig.")
    }
}
