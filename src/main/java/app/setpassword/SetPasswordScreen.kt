/*
 * A Voyager screen where the user saves a pattern code, with the outcome reported through
 * ScreenResults under the screen's key. Content collects the view model's preference flow and
 * builds its callbacks with remember, keyed on what they capture. Saving stores the pattern, then
 * either records the reset kind and pops, or navigates to DefaultRoute through a launch handle.
 * After any save, a coroutine sets ready after 250 ms. From then on Content returns before drawing
 * the pattern screen.
 */
package app.setpassword

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ComposeUtils
import app.compose.generateScreenId
import app.routes.DefaultRoute
import app.model.UserPreference
import cafe.adriel.voyager.navigator.Navigator
import app.navigation.LaunchHandle
import app.navigation.ScreenResults
import app.navigation.rememberLaunchHandle
import app.notes.ui.PatternSaveScreen
import cafe.adriel.voyager.core.screen.Screen
import app.ui.compose4.ActionButton
import app.ui.util.EventHandler
import cafe.adriel.voyager.core.annotation.ExperimentalVoyagerApi
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.transitions.ScreenTransition
import kotlinx.coroutines.launch

@OptIn(ExperimentalVoyagerApi::class)
class SetPasswordScreen(val resetMode: Boolean, val showBack: Boolean) : Screen, EventHandler, ScreenTransition {
    /**
     * Generated once per instance. It is the key under which ScreenResults receives the reset
     * kind.
     */
    override val key: String = generateScreenId()

    @Composable
    override fun Content() {
        val backStack: Navigator = LocalNavigator.currentOrThrow
        val viewModel: SetPasswordViewModel = hiltViewModel()
        val preferences = viewModel.prefFlow.collectAsState()
        val launchController: ScreenResults = ScreenResults
        // The config is read from the latest collected value, so a preference change recomposes
        // with the new email and pattern state.
        val adConfig: UserPreference = ComposeUtils.getConfigOrDefault(preferences.value)
        val resetKind: ResetKind = if (resetMode) ResetKind.RESET else ResetKind.SET
        // Only an exact Boolean true records the reset kind. A null or any other result just pops
        // the screen.
        val onResult: (Any?) -> Unit = remember(launchController, this, resetKind, backStack) {
            { value ->
                val success = value == true
                if (success) {
                    launchController.set(resetKind, key)
                    backStack.pop()
                } else {
                    backStack.pop()
                }
            }
        }
        // This is the handle the save callback uses for DefaultRoute. Its result returns through
        // onResult.
        val launchHandle: LaunchHandle = rememberLaunchHandle(onResult)
        // This check sits after the remember calls, so they run in the same order whether or not
        // the screen is ready.
        if (viewModel.ready.value) {
            return
        }

        PatternSaveScreen(
            showWarning = adConfig.hasPatternCode(),
            content = remember(viewModel, adConfig, launchController, this, resetKind, backStack, launchHandle) {
                { pattern: String ->
                    viewModel.prefs.update { it.setPatternCode(pattern) }
                    // With an email to reset through, the result goes back with the reset kind and
                    // the screen closes. Otherwise the email screen (DefaultRoute) comes first.
                    if (adConfig.userEmail != null) {
                        launchController.set(resetKind, key)
                        backStack.pop()
                    } else {
                        launchHandle.navigate(DefaultRoute())
                    }
                    // Runs in both branches, in the viewModelScope, so it continues after the
                    // screen is popped.
                    viewModel.viewModelScope.launch(block = DelayedEnableCoroutine(viewModel))
                }
            },
            onContinue = backStack::pop,
            modifier = null,
        )
        // The back handler is installed only when showBack is true, and it pops the navigator.
        if (showBack) {
            handleBackPress(backStack::pop)
        }

        ActionButton("SetPasswordScreen", null)
    }

    @Composable
    fun handleBackPress(onBack: () -> Unit) {
        BackHandler(true, onBack)
    }

    /**
     * Both directions use no transition animation.
     */
    override fun enter(lastEvent: StackEvent): EnterTransition = EnterTransition.None

    override fun exit(lastEvent: StackEvent): ExitTransition = ExitTransition.None

    override val isEnabled: Boolean
        get() = true
}
