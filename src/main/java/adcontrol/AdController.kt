package adcontrol

import ads.appopen.AppOpenAdManager

/** Holds the process's ad managers. */
class AdController private constructor() {

    var appOpenAdManager: AppOpenAdManager? = null

    /** Set when an app-open ad shows; the next interstitial attempt is skipped and clears it. */
    var appOpenRecentlySeen = false

    companion object {
        private val instance = AdController()

        @JvmStatic
        fun getInstance() = instance
    }
}
