package billing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect body for LaunchedEffect that sets the flag to true after a 1.5 s wait.
 */
class DelayedStateUpdate(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the effect is cancelled during this wait, the flag keeps its old value.
        kotlinx.coroutines.delay(1500L)

        // Reads the companion value; the result is not used.
        val owner = PaywallScreen.lifecycleOwner
        state.value = true
    }
}
