package app.setpassword

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.ComposeUtils
import app.compose.generateScreenId
import app.config.HasPatternCode
import app.drawing.ActionLambda
import app.event.UiEvent
import app.compose.util.UiHelpers
import app.launch.LaunchController
import app.launch.LaunchHandle
import app.navigation.BackStack
import app.navigation.LocalBackStack
import app.navigation.currentOrThrow
import app.notes.ui.PatternSaveScreen
import app.notes.ui2.LifecycleEffectLambda
import app.query.rememberLaunchController
import app.query.rememberLaunchHandle
import app.ui.Keyed
import app.transition.EventHandler
import app.ui.compose4.ActionButton
import app.ui.compose4.consumeLastEvent
import app.ui3.NoteScreenContent
import app.uistate.UiStateProvider

class SetPasswordScreen(val resetMode: Boolean, val showBack: Boolean) : Keyed, EventHandler, UiStateProvider {
    /**
     * The key is generated from this instance, so every screen object gets its own.
     */
    override val key: String = generateScreenId(this)

    @Composable
    override fun Content() {
        val backStack: BackStack = LocalBackStack.currentOrThrow
        val viewModel: SetPasswordViewModel = hiltViewModel()
        // Collected as state, so any new preferences value recomposes this screen.
        val preferences = viewModel.prefFlow.collectAsState()
        val launchController: LaunchController = rememberLaunchController()
        val adConfig: HasPatternCode = ComposeUtils.getConfigOrDefault(preferences.value)
        val resetKind: ResetKind = if (resetMode) ResetKind.RESET else ResetKind.SET
        // Rebuilt only when the controller, this screen, the reset kind or the back stack changes.
        val onResult: (Any?) -> Unit = remember(launchController, this, resetKind, backStack) {
            ActionLambda(
                launchController, this, resetKind, backStack, 6,
            )
        }
        // Created before the ready check, so these remembered values are still made on
        // compositions that return early.
        val launchHandle: LaunchHandle = rememberLaunchHandle(onResult)
        // Once ready, nothing below runs: no content, back handling or action button.
        if (viewModel.ready.value) {
            return
        }

        PatternSaveScreen(
            showWarning = adConfig.hasPatternCode(),
            content = remember(viewModel, adConfig, launchController, this, resetKind, backStack, launchHandle) {
                NoteScreenContent(
                    viewModel, adConfig, launchController, this, resetKind, backStack, launchHandle, 1,
                )
            },
            onContinue = backStack::pop,
            modifier = null,
        )
        // Back presses are only intercepted when showBack is set; otherwise default back handling
        // applies.
        if (showBack) {
            handleBackPress(backStack::pop)
        }

        ActionButton(tag = "SetPasswordScreen", null)
    }

    @Composable
    fun handleBackPress(onBack: () -> Unit) {
        val activity: FragmentActivity = ComposeUtils.findActivity(LocalContext.current)
        // The effect is recreated when onBack or the activity changes, so it never keeps a stale
        // callback.
        val effect: LifecycleEffectLambda = remember(onBack, activity) {
            LifecycleEffectLambda(activity, onBack, 1)
        }

        UiHelpers.handleLifecycleEffect(this, effect)
    }

    /**
     * Both transitions are None, so this screen appears and leaves without animation.
     */
    override fun enter(lastEvent: UiEvent): EnterTransition = EnterTransition.None

    override fun exit(lastEvent: UiEvent): ExitTransition = ExitTransition.None

    override fun isEnabled(): Boolean = true

    override fun onEvent(event: UiEvent) {
        consumeLastEvent(event)
    }
}
