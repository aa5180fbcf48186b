/*
 * Starts a consent info update and the ad config, then after ten seconds sets resultState to true
 * if the ad state is still idle. startedState is only read and resultState is only written;
 * SplashScreen keys an effect on the latter, so setting it restarts the consent gate.
 */
package app.splash2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.AdIdle
import app.ads.AdState
import app.ads2.AdConfig
import app.consent.ConsentCallbacks
import app.consent.ConsentManager
import app.consent.IdleState
import kotlinx.coroutines.delay

class ConsentFormRequester(
    private val consentManager: ConsentManager,
    private val consentHelper: AdConfig,
    private val context: Context,
    private val startedState: State<AdState>,
    private val resultState: MutableState<Boolean>,
) {
    suspend fun requestConsentForm() {
        ConsentManager.logMessage("requestConsentForm", null)
        consentManager.state.value = IdleState
        consentManager.consentInfo.requestConsentInfoUpdate(
            consentManager.activity,
            consentManager.requestParams,
            ConsentCallbacks(consentManager),
            ConsentCallbacks(consentManager)
        )
        // Schedules the manager's listener to fire after 10000 ms, the same span as the delay
        // below.
        consentManager.timer.schedule(consentManager.listener, 10000L)
        consentHelper.start(context)
        delay(10000L)

        // An ad state still AdIdle after the wait sets the flag, which lets ConsentGate go on
        // through its first branch even when nothing else has settled.
        if (startedState.value is AdIdle) {
            resultState.value = true
        }
    }
}
