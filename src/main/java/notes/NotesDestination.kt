/*
 * Shows the pattern check as a Voyager screen. After a correct pattern it decides whether the lock
 * replaces the screen under it or is simply popped. Preferences come from the application graph.
 * Back goes to the activity's dispatcher rather than the navigator, so the lock cannot be popped
 * by back.
 */
package notes

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.mainscreen.MainScreenDestination
import app.setpassword.SetPasswordScreen
import app.splash2.SplashScreen
import cafe.adriel.voyager.core.screen.Screen
import app.ui.compose3.PasswordVerificationScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.Navigator
import preferences.preferencesFlow

/**
 * The app lock, which MainActivity (or the splash) puts on top of the stack when the app is
 * locked: drawing the stored pattern takes it away. It shows no back arrow; back finishes the
 * activity (MainActivity's handler while this screen is on top).
 */
class NotesDestination : Screen {
    @Composable
    override fun Content() {
        val backStack: Navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // Looked up once per context rather than on every recomposition.
        val preferences = remember(context) { preferencesFlow(context) }
        // Null when no dispatcher owner is in composition; then the back callback does nothing.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        PasswordVerificationScreen(
            showBack = false,
            prefState = preferences,
            // From the splash, the lock stands where the main screen goes; else it leaves the
            // screens it covers.
            onVerified = {
                if (backStack.items.getOrNull(backStack.size - 2) is SplashScreen) {
                    // Index size - 2 is the screen just below this one. For the stack [Splash,
                    // Lock], size is 2, so index 0 is checked. A one-screen stack gives -1,
                    // getOrNull returns null, and the lock pops.
                    backStack.replace(MainScreenDestination(false))
                } else {
                    backStack.pop()
                }
            },
            // The reset route: a new pattern set there is drawn here next.
            onReset = { backStack.push(SetPasswordScreen(resetMode = true, showBack = true)) },
            onBack = { backDispatcher?.onBackPressed() },
        )
    }
}
