/*
 * Suspend function that, when enabled, waits 100 ms in the given scope and then runs the action;
 * otherwise it does nothing.
 */
package app.notes.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInvokeAction(
    val shouldDelay: Boolean,
    val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        if (shouldDelay) {
            delay(100L)
            action()
        }
    }
}
