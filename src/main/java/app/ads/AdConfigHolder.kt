package app.ads

import app.ads2.AdConfig

/** The process's ad placements, each made on first use and kept. */
class AdConfigHolder private constructor() {

    private var splashInterstitial: AdConfig? = null

    /** The interstitial that the splash loads while consent is asked and shows after it. */
    @Synchronized
    fun config(): AdConfig =
        splashInterstitial ?: AdConfig(AdFormat.INTER_SPLASH, "enable_splash_inter").also { splashInterstitial = it }

    companion object {
        private val instance = AdConfigHolder()

        @JvmStatic
        fun getInstance(): AdConfigHolder = instance
    }
}
