/*
 * Receives the load result for AppOpenAdManager. It clears the loading flag either way and stores
 * the ad only on success, so later loadAd calls return early until the ad is cleared.
 */
package ads.appopen

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.logger.info("onAdLoaded")
        manager.isLoading = false
        System.currentTimeMillis()
        manager.loadedAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.logger.error("onAdFailedToLoad, error: $error", null)
        manager.isLoading = false
    }
}
