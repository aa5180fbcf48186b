package actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then marks the content as visible.
internal fun visibilityDelayCoroutine(visibleState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    delay(250L)
    visibleState.value = true
}
