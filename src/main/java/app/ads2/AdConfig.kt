/*
 * Wraps one interstitial placement around a state flow that the loader updates through
 * DispatchFunction kind 1, which writes each dispatched AdState into adState.
 */
package app.ads2

import androidx.fragment.app.FragmentActivity
import android.content.Context
import app.ads.AdFormat
import app.ads.AdIdle
import app.ads.AdLoaded
import app.ads.AdState
import app.ads.InterAM
import app.ads.InterstitialLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One interstitial placement. start loads the ad through InterstitialLoader, unless the user is
 * premium or [configKey] turns it off (the state then settles on AdFailed); canShow shows a loaded
 * ad once.
 */
class AdConfig(val adFormat: AdFormat, val configKey: String) {

    val adState = MutableStateFlow<AdState>(AdIdle)

    fun start(context: Context) {
        // A loaded ad is kept: calling start again while AdLoaded is held sends no new request.
        if (adState.value is AdLoaded) return
        InterstitialLoader.load(context, adFormat, configKey, DispatchFunction(this, 1), false)
    }

    /** Shows the loaded ad over [activity]; false when none is loaded or there is no activity. */
    fun canShow(activity: FragmentActivity?): Boolean {
        // Any state other than an AdLoaded holding an InterAM with an ad returns false without
        // touching the activity.
        val ad = ((adState.value as? AdLoaded)?.ad as? InterAM)?.interAd ?: return false
        if (activity == null) return false
        ad.show(activity)
        return true
    }

    fun load(activity: FragmentActivity?) {
        canShow(activity)
    }
}
