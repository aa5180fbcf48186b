/*
 * Runs the action once after a 100 ms delay, and only when enabled.
 */
package app.ui3

import kotlinx.coroutines.delay

suspend fun DelayedInvokeCoroutine(enabled: Boolean, action: () -> Unit) {
    if (enabled) {
        delay(100)
        action()
    }
}
