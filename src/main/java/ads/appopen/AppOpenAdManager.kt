/*
 * Loads one app open ad at a time and, when the process comes to the foreground, posts a task with
 * the tracked current activity to the main thread. Creating the manager registers it for both
 * activity callbacks and process lifecycle events. AppOpenLoadCallback stores the ad and clears
 * isLoading, and AppOpenShowCallback clears the ad after it closes or fails.
 */
package ads.appopen

import logging.AdLogger
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.tasks.TaskRunnable
import adconfig.shouldShowAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads.AdFormat

/**
 *
 * A manager for app open ads.
 */
class AppOpenAdManager(val application: Application) : ActivityTracker(),
                                                               androidx.lifecycle.DefaultLifecycleObserver {

    val adType = AdFormat.APP_OPEN_AD
    val configKey = "enable_app_open_ad"

    val logger = AdLogger("AppOpenAd", null)

    var loadedAd: AppOpenAd? = null
    var isLoading = false
    var onShown: (() -> Unit)? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // Returns early, in this order, when the config key turns ads off, an ad is already held,
        // a load is running, or the format has no ad unit resource.
        if (!application.shouldShowAd(configKey, logger)) return
        if (loadedAd != null) return
        if (isLoading) {
            logger.warn("Already loading ad.")
            return
        }
        logger.info("Loading new ad.")
        val loadCallback = AppOpenLoadCallback(this)
        val adUnidId = adType.adUnitIdRes?.let { application.getString(it) }
        if (adUnidId == null) {
            logger.error("Cannot load Ad, adUnitId is `null`", null)
            return
        }

        runCatching {
            AppOpenAd.load(application, adUnidId, AdRequest.Builder().build(), loadCallback)
            // isLoading is set only if load returns without throwing. A thrown error is logged and
            // leaves isLoading false, so a later call can retry.
            isLoading = true
        }
        .onFailure { logger.error("Failed to load", it) }

    }

    override fun onStart(owner: LifecycleOwner) {
        logger.info("onApplicationStart, currentActivity: ${currentActivity?.javaClass?.simpleName}")
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(12, this, currentActivity), 0L)
    }
}
