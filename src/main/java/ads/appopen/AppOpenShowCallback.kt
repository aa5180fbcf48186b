/*
 * Handles full-screen ad events. A dismissal drops the ad and loads another right away, a show
 * failure drops it without reloading, and a successful show calls the manager's onShown hook if
 * one is set.
 */
package ads.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenShowCallback(val manager: AppOpenAdManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.logger.info("onAdDismissedFullScreenContent")
        manager.loadedAd = null
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        manager.logger.error("onAdFailedToShowFullScreenContent, error: $error", null)
        manager.loadedAd = null
    }

    override fun onAdShowedFullScreenContent() {
        manager.logger.info("onAdShowedFullScreenContent")
        manager.onShown?.invoke()
    }
}
