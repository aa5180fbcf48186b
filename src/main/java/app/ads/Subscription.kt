package app.ads

import android.content.Context
import android.preference.PreferenceManager

/** The premium flag: is_subscribe in the default shared preferences; a missing key counts as not subscribed. */
@Suppress("DEPRECATION")
fun isSubscribed(context: Context): Boolean =
    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribe", false)
