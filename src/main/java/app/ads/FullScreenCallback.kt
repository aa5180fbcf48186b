package app.ads

import logging.AdLogger
import app.ads2.DispatchFunction
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Dismissal and a failed show both end through onFinished. Only a successful show dispatches
 * AdShowing through onShown.
 */
internal class FullScreenCallback(
    private val logger: AdLogger,
    private val onFinished: () -> Unit,
    private val onShown: DispatchFunction,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        logger.info("onAdDismissedFullScreenContent")
        onFinished()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        logger.error("onAdFailedToShowFullScreenContent, error: $error", null)
        onFinished()
    }
    override fun onAdShowedFullScreenContent() {
        logger.info("onAdShowedFullScreenContent")
        onShown(AdShowing)
    }
}
