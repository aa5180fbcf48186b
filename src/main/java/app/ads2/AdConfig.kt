package app.ads2

import adconfig.shouldShowAd
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdFormat
import app.ads.AdFailed
import app.ads.AdIdle
import app.ads.AdLoaded
import app.ads.AdLogger
import app.ads.AdState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One interstitial placement. start loads the ad, unless the user is premium or [configKey] turns
 * it off (the state then settles on AdFailed); load shows a loaded ad once.
 */
class AdConfig(val adFormat: AdFormat, val configKey: String) {

    val adState = MutableStateFlow<AdState>(AdIdle)

    private val logger = AdLogger("InterAds", adFormat)

    fun start(context: Context) {
        if (adState.value !is AdIdle) return
        if (!context.shouldShowAd(configKey, logger)) {
            adState.value = AdFailed
            return
        }
        val adUnitId = adFormat.adUnitIdRes?.let { context.getString(it) }
        if (adUnitId == null) {
            logger.error("AD Unit ID is NULL", null)
            adState.value = AdFailed
            return
        }
        logger.info("loading new AD.")
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                logger.info("onAdLoaded")
                adState.value = AdLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.error("onAdFailedToLoad, error: $error", null)
                adState.value = AdFailed
            }
        })
    }

    fun load(activity: FragmentActivity?) {
        val ad = (adState.value as? AdLoaded)?.ad as? InterstitialAd ?: return
        if (activity == null) return
        // An interstitial shows once; the placement goes back to idle.
        adState.value = AdIdle
        ad.show(activity)
    }
}
