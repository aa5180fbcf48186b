/*
 * Suspend action that calls f on currentState with noteSave; the scope goes unused.
 */
package app.notes.ui2

import K.H_2
import kotlinx.coroutines.CoroutineScope

internal class RecordingStartSuspend(
    private val currentState: H_2,
    private val noteSave: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        currentState.f(noteSave)
    }
}
