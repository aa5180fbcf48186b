/*
 * Loads one rewarded interstitial per call and reports every stage through the given dispatch
 * function. The remote-config and premium check runs first and the ad-unit id is resolved next;
 * either can end in AdFailed before any request. Only then is AdLoading sent and the asynchronous
 * load started. On success the full-screen callback is attached before AdLoaded is dispatched, so
 * a show triggered by that state is always reported.
 */
package app.ads

import adconfig.shouldShowAd
import app.ads2.DispatchFunction
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** A loaded rewarded interstitial, as [AdLoaded] carries it. */
class RewardedInterstitialHolder(val ad: RewardedInterstitialAd?)

/**
 * Loads the rewarded interstitial (the INTER_SPLASH unit, switched by enable_rewarded_inter) and
 * reports its states to [dispatch]: loading, loaded, failed; once shown, AdShowing, then
 * AdRewardEarned when it is dismissed (the reward, if any, went to the show's listener) or
 * AdClosed when it could not show.
 */
object RewardedInterstitialLoader {
    @JvmStatic
    fun load(context: Context, dispatch: DispatchFunction, isDelayEnable: Boolean) {
        val adFormat = AdFormat.INTER_SPLASH
        val logger = AdLogger("RewardedInter", adFormat)
        if (!context.shouldShowAd("enable_rewarded_inter", logger)) {
            dispatch(AdFailed)
            return
        }
        // adUnitIdRes is nullable on AdFormat, so a format without a resource takes the AdFailed
        // path below.
        val adUnitId = adFormat.adUnitIdRes?.let { context.getString(it) }
        if (adUnitId == null) {
            logger.error("AD Unit ID is NULL", null)
            dispatch(AdFailed)
            return
        }
        logger.info("loading new AD.")
        dispatch(AdLoading)
        // A fresh request is built on every call; nothing here checks for an ad already loaded, so
        // callers decide when to load again.
        RewardedInterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                logger.info("onAdLoaded")
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        dispatch(AdShowing)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        dispatch(AdRewardEarned)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        logger.error("onAdFailedToShowFullScreenContent, error: $adError", null)
                        // A failed show ends in AdClosed rather than AdFailed, so consumers can
                        // tell it apart from a failed load.
                        dispatch(AdClosed)
                    }
                }
                dispatch(AdLoaded(RewardedInterstitialHolder(ad)))
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.error("onAdFailedToLoad, error: $error", null)
                dispatch(AdFailed)
            }
        })
    }
}
