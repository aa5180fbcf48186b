/*
 * Receives the result of one interstitial load. A failure is logged and handed to the failure
 * callback. A loaded ad gets the shared full-screen callback and is dispatched wrapped in
 * AdLoaded.
 */
package app.ads

import logging.AdLogger
import app.ads2.DispatchFunction
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback(
    private val logger: AdLogger,
    private val onFailed: FailureCallback,
    private val fullScreenCallback: FullScreenCallback,
    private val onLoaded: DispatchFunction,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        logger.error("onAdFailedToLoad, error: $error", null)
        onFailed()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        logger.info("onAdLoaded")
        // Attached before the dispatch, so whoever receives AdLoaded already holds an ad that
        // reports its show and dismiss events.
        ad.fullScreenContentCallback = fullScreenCallback
        onLoaded(AdLoaded(InterAM(ad)))
    }
}
