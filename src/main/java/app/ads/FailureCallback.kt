/*
 * A no-argument callback that dispatches AdLoadFailure, the AdFailed state, to whichever
 * placement's dispatch function it was given, so it fits anywhere a plain () -> Unit is expected.
 */
package app.ads

import android.content.Context
import app.ads2.DispatchFunction

/**
 * Ends an interstitial's turn, whether its load failed, it was dismissed or it could not show: the
 * placement reports AdLoadFailure, so that its next start loads a new ad.
 */
internal class FailureCallback(
    private val context: Context,
    private val adUnitName: AdFormat,
    private val adState: String,
    private val dispatchImpl: DispatchFunction,
    private val isDelayEnable: Boolean,
) : () -> Unit {
    override fun invoke() {
        dispatchImpl(AdLoadFailure)
    }
}
