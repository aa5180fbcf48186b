package app.ui.compose3

import android.content.Context
import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AdLogger

// ComposeHelpers' ad checks (ComposeHelpers.kt, with its other members, stays out of the build);
// its other members join this class as they come in.

abstract class ComposeHelpers {

    companion object {
        @JvmStatic
        fun shouldShowAd(context: Context,
                         featureTag: String?,
                         remoteLogger: AdLogger?): Boolean {
            // A null tag skips the remote check. A subscribed user never gets ads, whatever the
            // tag.
            val isAllowedRemotely = featureTag?.let { FirebaseRemoteConfig.getInstance().getBoolean(it) } ?: true

            val isAdDisabled = isSubscribed(context) || (featureTag != null && !isAllowedRemotely)

            if (isAdDisabled && remoteLogger != null) {
                remoteLogger.warn("AD is disabled, either user is premium or disabled remotely")
            }

            return !isAdDisabled
        }

        /**
         * Reads is_subscribe from the default shared preferences; a missing key counts as not
         * subscribed.
         */
        @JvmStatic
        fun isSubscribed(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribe",false)
    }
}
