package app.ads

import app.ads2.BannerAdController
import app.ads2.NativeAdLoader

/** The process's shared ad placements; a screen creates each on first use and keeps it here. */
class AdConfigHolder {
    @JvmField
    var mainBanner: BannerAdController? = null

    @JvmField
    var mainNative: NativeAdLoader? = null

    companion object {
        private val instance = AdConfigHolder()

        @JvmStatic
        fun getInstance(): AdConfigHolder = instance
    }
}
