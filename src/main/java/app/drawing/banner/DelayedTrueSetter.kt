/*
 * Waits 250 ms in a coroutine, then sets the given flag to true.
 */
package app.drawing.banner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedTrueSetter(
    private val flag: MutableState<Boolean>
) {
    suspend fun setAfterDelay() {
        delay(250)
        flag.value = true
    }
}
