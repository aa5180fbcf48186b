@file:JvmName("AdConfig")

package adconfig

import android.content.Context
import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AdLogger

/**
 * An ad is shown only when the remote-config key [configKey] is on and the user is not premium
 * (is_subscribe in the default shared preferences; a missing key counts as not subscribed).
 */
fun Context.shouldShowAd(configKey: String, logger: AdLogger?): Boolean {
    val isSubscribed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_subscribe", false)
    val isAdDisabled = isSubscribed || !FirebaseRemoteConfig.getInstance().getBoolean(configKey)
    if (isAdDisabled) {
        logger?.warn("AD is disabled, either user is premium or disabled remotely")
    }
    return !isAdDisabled
}
