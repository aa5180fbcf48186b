/*
 * Waits one second without blocking, then returns true from run.
 */
package app.notes.sync

import kotlinx.coroutines.delay

internal class DelayedTrueCoroutine internal constructor() {
    internal suspend fun run(): Boolean {
        delay(1000)
        return true
    }
}
