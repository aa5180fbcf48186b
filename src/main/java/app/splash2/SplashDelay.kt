/*
 * Waits 500 ms, then sets delayFinished to true for its observers.
 */
package app.splash2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SplashDelay(
    private val delayFinished: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(500L)
        delayFinished.value = true
    }
}
