/*
 * Runs a fresh ConsentGate each time the lifecycle owner reaches RESUMED, passing its states and
 * collaborators through unchanged.
 */
package app.splash2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdState
import app.ads2.AdConfig
import app.consent.ConsentManager
import app.consent.StateMarker
import cafe.adriel.voyager.navigator.Navigator

class ResumedLifecycleGate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SplashUiState,
    private val consentManager: ConsentManager,
    private val screen: SplashScreen,
    private val stateHolder: Navigator,
    private val permissionHandler: AdConfig,
    private val context: Context,
    private val consentNeeded: MutableState<Boolean>,
    private val consentStatus: State<StateMarker>,
    private val uiState: State<AdState>,
    private val loadFinished: MutableState<Boolean>,
) {
    suspend fun run() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It starts the block on each
        // RESUMED and cancels it when the owner drops below RESUMED, so a gate waiting in its
        // delays is cancelled on pause. On the next resume a new gate is built that reads the
        // current state values.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ConsentGate(
                splashState = viewModel,
                consentManager = consentManager,
                screen = screen,
                stateHolder = stateHolder,
                permissionHandler = permissionHandler,
                appContext = context,
                consentNeeded = consentNeeded,
                consentStatus = consentStatus,
                uiState = uiState,
                loadFinished = loadFinished,
            ).run()
        }
    }
}
