/*
 * Starts one interstitial load. It checks whether ads may be shown, resolves the ad unit id from
 * the format's string resource, dispatches AdIdle, then calls the SDK load with callbacks that
 * share one FailureCallback. Each early exit dispatches AdLoadFailure instead.
 */
package app.ads

import logging.AdLogger
import adconfig.shouldShowAd
import android.content.Context
import app.ads2.DispatchFunction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialLoader {

    @JvmStatic
    fun load(
        context: Context,
        adUnitName: AdFormat,
        adState: String,
        dispatchImpl: DispatchFunction,
        isDelayEnable: Boolean,

        ) {
        val logger = AdLogger("InterAds", adUnitName)
        // A refusal returns before any callback is built, so nothing else is dispatched for this
        // call.
        if (!context.shouldShowAd(adState, logger)) {
            dispatchImpl(AdLoadFailure)
            return
        }
        val failedCallback = FailureCallback(context, adUnitName, adState, dispatchImpl, isDelayEnable)
        // The same failedCallback serves a failed load, a failed show and a dismissal, so all
        // three end on one path.
        val fullScreenCallback = FullScreenCallback(logger, failedCallback, dispatchImpl)
        // adUnitId is null only when the format has no resource id.
        val adUnitResId = adUnitName.adUnitIdRes
        val adUnitId = adUnitResId?.let { context.getString(it) }
        if (adUnitId == null) {
            logger.error("AD Unit ID is NULL", null)
            dispatchImpl(AdLoadFailure)
            return
        }
        logger.info("loading new AD.")

        // Sent before the asynchronous load, so the state stays idle until the load callback
        // dispatches AdLoaded or triggers the failure path.
        dispatchImpl(AdIdle)
        kotlin.runCatching {
            InterstitialAd.load(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                InterstitialLoadCallback(logger, failedCallback, fullScreenCallback, dispatchImpl)
            )
        }.onFailure {
            // Only exceptions thrown synchronously by load land here; a failure reported later
            // goes through onAdFailedToLoad.
            dispatchImpl(AdLoadFailure)
        }
    }
}
