/*
 * Defines banner placement states and the AdMob listener that turns an AdView's load callbacks
 * into those states, logging each outcome before dispatching it.
 */
package app.ads

import app.ads2.DispatchFunction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Where a banner placement is: idle, loading, loaded with its view, or failed. */
sealed interface BannerAdState

data object BannerAdIdle : BannerAdState

data object BannerAdLoading : BannerAdState

data class BannerAdLoaded(val adView: AdView) : BannerAdState

data object BannerAdFailed : BannerAdState

/** Reports the banner [adView]'s load result to [dispatch]. */
class BannerAdListener(
    private val logger: AdLogger,
    private val dispatch: DispatchFunction,
    private val adView: AdView,
) : AdListener() {
    override fun onAdLoaded() {
        logger.info("Loaded")
        // The listener holds the view itself, so the loaded state gives consumers the exact AdView
        // that finished loading.
        dispatch(BannerAdLoaded(adView))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        logger.error("Failed to load: $error", null)
        dispatch(BannerAdFailed)
    }
}
