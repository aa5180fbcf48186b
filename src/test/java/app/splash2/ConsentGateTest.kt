/*
 * Checks where ConsentGate sends the app once the consent form has closed, for four splash states.
 * routeFor builds a Voyager Navigator holding only a SplashScreen, sets the ConsentManager's state
 * to a close that carries a form error, runs the gate to its end and reads which screen is left on
 * top. The ad config, ad state and flags are passed in their starting values, so only the splash
 * state differs between the cases.
 */
package app.splash2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.fragment.app.FragmentActivity
import app.ads.AdFormat
import app.ads.AdIdle
import app.ads.AdState
import app.ads2.AdConfig
import app.consent.CloseCallback
import app.consent.ConsentManager
import app.consent.StateMarker
import app.language.LanguageScreen
import app.mainscreen.MainScreenDestination
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import com.google.android.ump.FormError
import kotlinx.coroutines.runBlocking
import notes.NotesDestination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentGateTest {

    /**
     * Runs content with no saved state and ignores removal, which is all the Navigator needs while
     * no composition runs.
     */
    private object Holder : SaveableStateHolder {
        @Composable
        override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()

        override fun removeState(key: Any) {}
    }

    /** Runs the gate once the consent flow has closed, and returns the screen it leaves on top. */
    @OptIn(InternalVoyagerApi::class)
    private fun routeFor(state: SplashState): Screen {
        // The ConsentManager and the gate are given a real activity built through Robolectric.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val splash = SplashScreen()
        // Splash is the only screen, so lastItem is still splash when the gate moves nowhere.
        val navigator = Navigator(listOf(splash), "splash", Holder, NavigatorDisposeBehavior())
        val consentManager = ConsentManager(activity)
        // The consent flow already counts as closed before the gate runs, here with a form error.
        consentManager.state.value = CloseCallback(FormError(0, "Cannot show form, consent status is already obtained"))
        // run is a suspending call, so the test blocks until the gate has finished routing.
        runBlocking {
            ConsentGate(
                splashState = state,
                consentManager = consentManager,
                screen = splash,
                stateHolder = navigator,
                permissionHandler = AdConfig(AdFormat.INTER_SPLASH, "enable_splash_inter"),
                appContext = activity,
                consentNeeded = mutableStateOf(false),
                consentStatus = mutableStateOf<StateMarker>(consentManager.stateHolder.value),
                uiState = mutableStateOf<AdState>(AdIdle),
                loadFinished = mutableStateOf(false),
            ).run()
        }
        return navigator.lastItem
    }

    @Test
    fun afterTheTermsAFirstRunPicksTheLanguageThenALockedAppItsLockElseTheMainScreen() {
        // Terms not yet accepted: the splash screen stays on top.
        assertTrue(routeFor(SplashState(hasSetLanguage = false, isAppLocked = false, hasAcceptedTerms = false, needsOnboarding = true)) is SplashScreen)
        // A first run picks the language first, even with the app lock on.
        assertTrue(routeFor(SplashState(hasSetLanguage = false, isAppLocked = true, hasAcceptedTerms = true, needsOnboarding = true)) is LanguageScreen)
        // With the language set, a locked app goes to NotesDestination and an unlocked one to the
        // main screen.
        assertTrue(routeFor(SplashState(hasSetLanguage = true, isAppLocked = true, hasAcceptedTerms = true, needsOnboarding = false)) is NotesDestination)
        assertTrue(routeFor(SplashState(hasSetLanguage = true, isAppLocked = false, hasAcceptedTerms = true, needsOnboarding = false)) is MainScreenDestination)
    }
}
