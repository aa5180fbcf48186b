/*
 * Decides, once the consent and ad states allow, where the splash screen navigates next and
 * whether a paywall is shown or an ad is loaded. It goes on only for a SplashState that has
 * accepted terms. It also needs one of three things: consent was flagged, the consent state is
 * loaded or closed but not done, or the ad has loaded or failed while consent is not done. It then
 * shows the consent form if required, sets loadFinished, runs the paywall and premium checks on
 * the IO dispatcher and pushes a destination onto the navigator.
 */
package app.splash2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.AdFailed
import app.ads.AdLoaded
import app.ads.AdState
import app.ads2.AdConfig
import app.compose.findActivity
import billing.PaywallScreen
import app.consent.CloseCallback
import app.consent.ConsentManager
import app.consent.DoneState
import app.consent.StateMarker
import app.consent.LoadedState
import app.language.LanguageScreen
import app.mainscreen.MainScreenDestination
import notes.NotesDestination
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ConsentGate(
    private val splashState: SplashUiState,
    private val consentManager: ConsentManager,
    private val screen: SplashScreen,
    private val stateHolder: Navigator,
    private val permissionHandler: AdConfig,
    private val appContext: Context,
    private val consentNeeded: MutableState<Boolean>,
    private val consentStatus: State<StateMarker>,
    private val uiState: State<AdState>,
    private val loadFinished: MutableState<Boolean>,
) {
    suspend fun run() {
        // Any other ui state, or terms not yet accepted, ends the run with no side effects.
        if (splashState !is SplashState || !splashState.hasAcceptedTerms) {
            return
        }

        val consentRequested = consentNeeded.value
        val isLoadedOrError = consentStatus.value is LoadedState || consentStatus.value is CloseCallback
        val isNotReady = consentStatus.value !is DoneState
        val adLoadIssue = uiState.value is AdLoaded || uiState.value is AdFailed
        // True only when the consent state is DoneState; the third branch below needs it false.
        val adLoadNotFinishedOrSuccessful = consentStatus.value is DoneState

        // Go on only when consent was requested or the consent and ad states have settled
        when {
            // The empty branches fall through to the steps after the when; only else returns.
            consentRequested -> {
            }

            isLoadedOrError && isNotReady -> {
            }

            adLoadIssue && !adLoadNotFinishedOrSuccessful -> {
            }

            else -> return
        }

        delay(500L)
        val formChecked = consentManager.showFormIfRequired()

        // A true result adds a second 500 ms wait before loadFinished is set.
        if (formChecked) {
            delay(500L)
        }

        // Setting this hides the EmptyState placeholder that SplashScreen draws while it is false.
        loadFinished.value = true
        // The two checks run one after the other on Dispatchers.IO, and their results choose
        // between the paywall and an ad load below.
        val canShowPaywall = withContext(Dispatchers.IO) { PaywallCheck().run() }
        val premiumCheck = withContext(Dispatchers.IO) { PremiumCheck(appContext).run() }

        // Language setup comes first: a state with hasSetLanguage false goes to LanguageScreen
        // even if isAppLocked is true.
        val destination = when {
            !splashState.hasSetLanguage -> LanguageScreen(true)
            splashState.isAppLocked -> NotesDestination()
            else -> MainScreenDestination(false)
        }
        stateHolder.push(destination)

        // The paywall is pushed on top of the destination only when it may show and premiumCheck
        // is false; with premiumCheck true, neither the paywall nor an ad load happens.
        if (canShowPaywall && !premiumCheck) {
            PaywallScreen.setShown(false)
            stateHolder.push(PaywallScreen(true))
        } else if (!premiumCheck) {
            permissionHandler.load(appContext.findActivity())
        }
    }
}
