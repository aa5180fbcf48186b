/*
 * Tracks activities so that an app open ad has an activity to show over, and notes whether an ad
 * activity is open. currentActivity is set on create or start only for a FragmentActivity, and
 * only when AppOpenFlags.skipNext is false, ads are enabled and no AdActivity is live. It is
 * cleared on pause, resume and destroy, so it is non-null only from start to resume.
 */
package ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdActivity
import app.common.AppOpenFlags

abstract class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Set when an AdActivity is created and cleared when one is destroyed. While it is true, no
     * activity is recorded as current.
     */
    var showingAdActivity = false

    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AdActivity) {
            showingAdActivity = true
        }
        currentActivity = if (activity is FragmentActivity &&
            !AppOpenFlags.skipNext &&
            AppOpenFlags.adsEnabled &&
            !showingAdActivity)
        {
            activity
        } else null
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = null
        // Resuming any FragmentActivity clears a pending skip flag, so the next start can record
        // an activity again.
        if (activity is FragmentActivity) {
            AppOpenFlags.skipNext = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = if (activity is FragmentActivity &&
            !AppOpenFlags.skipNext &&
            AppOpenFlags.adsEnabled &&
            !showingAdActivity)
        {
            activity
        } else {
            null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        if (activity is AdActivity) {
            showingAdActivity = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}
}
