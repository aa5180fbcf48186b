/*
 * Compose screen for the splash step that feeds consent, ad and preference state into three
 * launched effects and draws a placeholder, the content and the terms screen. One effect requests
 * consent once when the screen enters composition, and another reruns for each new splash ui
 * state. The third restarts ResumedLifecycleGate whenever the splash state, the consentNeeded flag
 * or the consent manager state changes. The consentNeeded and loadFinished states are remembered
 * here and written by those effects, which drives recomposition and effect restarts.
 */
package app.splash2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.consent.ConsentManager
import app.ads.AdConfigHolder
import app.compose.findActivity
import app.ui.compose2.ShowContent
import app.ui.compose4.ActionButton
import app.ui4.EmptyState
import app.ui4.TermsScreen
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class SplashScreen : Screen {
  /**
   * The key is the class's simple name, so every SplashScreen instance shares the same key.
   */
  override val key: String = this::class.simpleName ?: throw IllegalStateException("Default ScreenKey not found, please provide your own key")

  @Composable
  override fun Content() {
    val stateHolder = LocalNavigator.currentOrThrow

    val viewModel: PrefViewModel = hiltViewModel()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The !! makes composition throw here when the context has no activity.
    val consentManager = remember { ConsentManager(context.findActivity()!!) }
    val consentHelper = remember { AdConfigHolder.getInstance() }
    val permissionHandler = remember { consentHelper.config() }
    val consentNeeded = remember { mutableStateOf(false) }
    val loadFinished = remember { mutableStateOf(false) }
    val consentDelayed = remember { mutableStateOf(false) }

    // This holds the ad state and is passed below as uiState, while state holds the consent
    // manager state and is passed as consentStatus.
    val consentStatus = permissionHandler.adState.collectAsState()

    val state = consentManager.stateHolder.collectAsState()

    val splashState = viewModel.uiState.value

    LaunchedEffect(Unit) {
      ConsentFormRequester(
        consentManager = consentManager,
        consentHelper = permissionHandler,
        context = context,
        startedState = consentStatus,
        resultState = consentNeeded,
      ).requestConsentForm()
    }

    LaunchedEffect(splashState) {
      SplashStateEffect(
        splashState = splashState,
        adConfigHolder = consentHelper,
        context = context,
      ).run()
    }

    // Because consentNeeded.value and state.value are keys, flipping the flag or a new consent
    // manager state cancels the running gate and starts a new one.
    LaunchedEffect(splashState, consentNeeded.value, state.value) {
      ResumedLifecycleGate(
        lifecycleOwner = lifecycleOwner,
        viewModel = splashState,
        consentManager = consentManager,
        screen = this@SplashScreen,
        stateHolder = stateHolder,
        permissionHandler = permissionHandler,
        context = context,
        consentNeeded = consentNeeded,
        consentStatus = state,
        uiState = consentStatus,
        loadFinished = loadFinished,
      ).run()
    }

    // The placeholder shows only when onboarding is not needed and until ConsentGate sets
    // loadFinished.
    if (splashState is SplashState && !splashState.needsOnboarding && !loadFinished.value) {
      EmptyState(Modifier)
    }

    ShowContent(this)

    // While onboarding is needed, TermsScreen is composed after ShowContent, and accepting calls
    // viewModel.acceptedTerms.
    if (splashState is SplashState && splashState.needsOnboarding) {
      TermsScreen(
        state = splashState,
        onAcceptTerms = viewModel::acceptedTerms,
      )
    }
    ActionButton("SplashScreen", null)
  }
}
