/*
 * Delays run by 1000 milliseconds, then always returns true.
 */
package app.notes.sync

import kotlinx.coroutines.delay

internal class DelayedTrueCoroutineD internal constructor() {
    internal suspend fun run(): Boolean {
        delay(1000)
        return true
    }
}
