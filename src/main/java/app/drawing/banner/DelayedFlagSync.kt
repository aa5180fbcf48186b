/*
 * Copies a source flag to a target: false at once, true only after waiting 300 ms.
 */
package app.drawing.banner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSync(
    private val source: MutableState<Boolean>,
    private val target: MutableState<Boolean>
) {
    suspend fun sync() {
        if (!source.value) {
            target.value = false
        } else {
            delay(250 + 50L)
            target.value = true
        }
    }
}
