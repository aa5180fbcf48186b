/*
 * Suspends for one second in run, then always returns true.
 */
package app.notes.sync

import kotlinx.coroutines.delay

internal class DelayedTrueCoroutineC internal constructor() {
    internal suspend fun run(): Boolean {
        delay(1000)
        return true
    }
}
