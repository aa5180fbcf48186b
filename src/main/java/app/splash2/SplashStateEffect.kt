/*
 * Starts native ad loading from the splash once its state has moved past loading. Every run call
 * with a loaded state calls the loader again, so the caller decides how often this runs.
 */
package app.splash2

import android.content.Context
import app.ads.AdConfigHolder

/**
 * Once the preferences are loaded, starts loading the native ad that the next screen (the
 * language picker or the main screen) shows.
 */
class SplashStateEffect(
    private val splashState: SplashUiState,
    private val adConfigHolder: AdConfigHolder,
    private val context: Context,
) {
    fun run() {
        if (splashState is SplashState) {
            adConfigHolder.getNativeAdLoader().loadNativeAd(context)
        }
    }
}
