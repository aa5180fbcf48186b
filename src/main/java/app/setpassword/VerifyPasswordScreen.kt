/*
 * Shows the pattern check as a Voyager screen and reports the outcome through ScreenResults under
 * the screen's own key, then leaves the back stack. Drawing the stored pattern stores VERIFIED and
 * pops only if this screen is still on top. Choosing reset pushes SetPasswordScreen in reset mode
 * through a launch handle, and the ResetKind that comes back is stored before a pop. Back, from
 * the on-screen button or the system, pops without storing anything.
 */
package app.setpassword

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.compose.generateScreenId
import app.navigation.ScreenResults
import app.navigation.rememberLaunchHandle
import cafe.adriel.voyager.core.screen.Screen
import app.ui.compose3.PasswordVerificationScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.Navigator
import preferences.preferencesFlow
import routing.popIfSameKey

/**
 * Asks for the stored pattern before a locked note is opened or its lock changes: the pattern hands
 * back VERIFIED; a pattern set anew through the reset route hands back RESET; back hands back
 * nothing.
 */
class VerifyPasswordScreen : Screen {
    /**
     * Results are stored under this key, so a caller reads this screen's outcome by the same key.
     */
    override val key = generateScreenId()

    @Composable
    override fun Content() {
        val backStack: Navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val preferences = remember(context) { preferencesFlow(context) }
        // A null value stores nothing and leaves this screen on the stack, so the user can still
        // draw the pattern.
        val resetHandle = rememberLaunchHandle { value ->
            val result = value as ResetKind?
            if (result != null) {
                ScreenResults.set(result, key)
                backStack.pop()
            }
        }
        PasswordVerificationScreen(
            showBack = true,
            prefState = preferences,
            onVerified = {
                ScreenResults.set(ResetKind.VERIFIED, key)
                backStack.popIfSameKey(this)
            },
            onReset = { resetHandle.navigate(SetPasswordScreen(resetMode = true, showBack = true)) },
            onBack = backStack::pop,
        )
        BackHandler(true, backStack::pop)
    }
}
