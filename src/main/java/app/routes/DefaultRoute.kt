package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.generateScreenId
import app.navigation.ScreenResults
import app.ui.Keyed
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Stands in for the email screen (app.email.EmailScreen, not in the build yet), where a first
 * pattern goes on to: it hands back true, as that screen does once an email is saved, and pops.
 */
class DefaultRoute : Keyed {
    override val key = generateScreenId()

    @Composable
    override fun Content() {
        val backStack = LocalNavigator.currentOrThrow
        LaunchedEffect(Unit) {
            ScreenResults.set(true, key)
            backStack.pop()
        }
    }
}
