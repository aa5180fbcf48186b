package app.ads

import app.ads2.AdConfig
import app.ads2.BannerAdController
import app.ads2.InterstitialSplashController
import app.ads2.NativeAdLoader
import com.lanvavia.notes.R

/** The process's shared ad placements; a screen creates each on first use and keeps it here. */
class AdConfigHolder {
    private var splashInterstitial: AdConfig? = null

    /** The interstitial that the splash loads while consent is asked and shows after it. */
    @Synchronized
    fun config(): AdConfig =
        splashInterstitial ?: AdConfig(AdFormat.INTER_SPLASH, "enable_splash_inter").also { splashInterstitial = it }

    @JvmField
    var mainBanner: BannerAdController? = null

    @JvmField
    var mainNative: NativeAdLoader? = null

    /** The rewarded interstitial of the add-widget screen, made there on first use. */
    @JvmField
    var interSplash: InterstitialSplashController? = null

    /** The native ad of the language and main screens, made on first use and kept as mainNative. */
    @Synchronized
    fun getNativeAdLoader(): NativeAdLoader =
        mainNative ?: NativeAdLoader(AdFormat.NATIVE_MAIN, R.layout.native_ad_main, "enable_main_native").also { mainNative = it }

    companion object {
        private val instance = AdConfigHolder()

        @JvmStatic
        fun getInstance(): AdConfigHolder = instance
    }
}
