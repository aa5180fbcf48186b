/*
 * Two one-shot boolean checks used around the splash: one reads a remote config flag and one reads
 * a locally stored subscription flag. Each reads its source again on every run call and keeps no
 * state.
 */
package app.splash2

import android.content.Context
import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether remote config asks for the paywall right after the splash ("billing_on_splash"). */
class PaywallCheck {
    fun run(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("billing_on_splash")
}

/** Whether the user is premium: is_subscribe in the default shared preferences, unset meaning no. */
class PremiumCheck(private val context: Context) {
    @Suppress("DEPRECATION")
    fun run(): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribe", false)
}
