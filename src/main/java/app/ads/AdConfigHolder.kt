/*
 * Keeps the app's ad placements in one process-wide instance, reached through getInstance. The
 * splash interstitial and the main native loader are created lazily under the instance's lock, so
 * concurrent first calls share one object. The note-back interstitial is built with the holder.
 * The banners, rewarded interstitial and app-open manager are plain fields that callers assign and
 * read back.
 */
package app.ads

import ads.appopen.AppOpenAdManager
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

    /** The interstitial shown on leaving a note, every note_back_inter_count notes. */
    val adConfig = AdConfig(AdFormat.INTER_SPLASH, "enable_note_back_inter")

    /** Notes opened since the note-back interstitial last loaded, and its shows. */
    @JvmField
    var interCount = 0

    var appOpenAdManager: AppOpenAdManager? = null

    /** Set when an app-open ad shows; the next interstitial attempt is skipped and clears it. */
    @JvmField
    var appOpenRecentlySeen = false

    /**
     * The banner fields stay null until assigned from outside; nothing in this class creates them.
     */
    @JvmField
    var mainBanner: BannerAdController? = null

    @JvmField
    var mainNative: NativeAdLoader? = null

    @JvmField
    var searchBanner: BannerAdController? = null

    @JvmField
    var recordingBanner: BannerAdController? = null

    @JvmField
    var drawingBanner: BannerAdController? = null

    /** The rewarded interstitial of the add-widget screen, made there on first use. */
    @JvmField
    var interSplash: InterstitialSplashController? = null

    /** The native ad of the language and main screens, made on first use and kept as mainNative. */
    @Synchronized
    fun getNativeAdLoader(): NativeAdLoader =
        mainNative ?: NativeAdLoader(AdFormat.NATIVE_MAIN, R.layout.native_ad_main, "enable_main_native").also { mainNative = it }

    companion object {
        /**
         * Created when the companion initialises, so every getInstance call returns this same
         * holder.
         */
        private val instance = AdConfigHolder()

        @JvmStatic
        fun getInstance(): AdConfigHolder = instance
    }
}

/** The name the note screens' ad effects give the holder. */
typealias AdManager = AdConfigHolder
