/*
 * Voyager screen for editing the stored email, with no enter or exit transition. Content obtains
 * an EmailViewModel through Hilt and renders EmailContent with the view model's field state. It
 * pops the navigator both from the system back handler and from the back action handed to
 * EmailContent. Saving stores the email through the view model, records a true result under this
 * screen's key in ScreenResults, and then pops.
 */
package app.email

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.generateScreenId
import app.navigation.ScreenResults
import app.ui.compose4.ActionButton
import cafe.adriel.voyager.core.annotation.ExperimentalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.transitions.ScreenTransition

@OptIn(ExperimentalVoyagerApi::class)
class EmailScreen : Screen, ScreenTransition {
    /**
     * The same key serves as Voyager's screen key and as the slot written in ScreenResults.
     */
    override val key = generateScreenId()

    override fun enter(lastEvent: StackEvent): EnterTransition = EnterTransition.None

    override fun exit(lastEvent: StackEvent): ExitTransition = ExitTransition.None

    @Composable
    override fun Content() {
        val backStack = LocalNavigator.currentOrThrow
        val viewModel = hiltViewModel<EmailViewModel>()
        val back: () -> Unit = remember(viewModel, backStack) {
            { backStack.pop() }
        }
        BackHandler(true, back)
        val onSave: (String) -> Unit = remember(viewModel, this, backStack) {
            { email -> viewModel.saveEmail(email); ScreenResults.set(true, key); backStack.pop() }
        }
        EmailContent(
            viewModel.emailState,
            onSave,
            back
        )
        ActionButton("EmailScreen", null)
    }
}
