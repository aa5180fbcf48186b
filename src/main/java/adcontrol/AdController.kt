package adcontrol

import ads.appopen.AppOpenAdManager

/** Holds the process's ad managers. */
class AdController private constructor() {

    var appOpenAdManager: AppOpenAdManager? = null

    companion object {
        private val instance = AdController()

        @JvmStatic
        fun getInstance() = instance
    }
}
