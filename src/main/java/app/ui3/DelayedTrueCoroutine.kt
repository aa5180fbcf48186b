/*
 * Sets the state to true after a 500 ms delay.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedTrueCoroutine(state: MutableState<Boolean>) {
    delay(500)
    state.value = true
}
