/*
 * Passes results back between Voyager screens through a global map. A LaunchHandle records the
 * pushed screen's key in saveable state and pushes the screen. The launched screen writes its
 * result under its own key with ScreenResults.set. When the launcher re-enters composition, its
 * LaunchedEffect takes the pending key, reads and removes the result, and calls the latest
 * onResult.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * What a screen hands back to the screen that launched it, kept under the launched screen's key
 * (screen keys are unique) from before it pops until the launcher shows again.
 */
object ScreenResults {
    /**
     * One map at object level, shared by every launcher; entries are told apart only by screen
     * key.
     */
    val results = mutableMapOf<String, Any?>()

    fun set(result: Any?, key: String) {
        results[key] = result
    }
}

/** Pushes a screen whose result goes to the launcher's callback (rememberLaunchHandle). */
class LaunchHandle(private val backStack: Navigator, private val pending: MutableState<String?>) {
    /**
     * The key is stored before the push, so it is already pending when the launcher leaves the
     * top.
     */
    fun navigate(screen: Screen) {
        pending.value = screen.key
        backStack.push(screen)
    }
}

/**
 * A launch handle for the screen being composed: when it shows again after the launched screen
 * has left, that screen's result, or null when it left none, goes to onResult.
 */
@Composable
fun rememberLaunchHandle(onResult: (Any?) -> Unit): LaunchHandle {
    val backStack = LocalNavigator.currentOrThrow
    // Saved with the launcher's state, which Voyager keeps while another screen is on top.
    val pending = rememberSaveable { mutableStateOf<String?>(null) }
    val callback = rememberUpdatedState(onResult)
    // Keyed on Unit, so it runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        // Nothing is pending on a first visit, so it returns without calling anything.
        val screenKey = pending.value ?: return@LaunchedEffect
        pending.value = null
        val results = ScreenResults.results
        val result = results[screenKey]
        // The result is removed after reading, so each stored result is delivered once;
        // the callback may receive null.
        results.remove(screenKey)
        (callback.value as (Any?) -> Any?).invoke(result)
    }
    // Remembered per navigator, so the handle keeps writing to the same saveable pending state.
    return remember(backStack) { LaunchHandle(backStack, pending) }
}
