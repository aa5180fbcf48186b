package app.widget

import app.widget2.AppScopes
import kotlinx.coroutines.CoroutineScope

/**
 * Cancelling the calling coroutine is the only way to stop collection.
 */
class DelayedActionCoroutine(private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Runs the action for every event on the shared flow; never returns.
		AppScopes.flowHolder.collect { action() }
	}
}
