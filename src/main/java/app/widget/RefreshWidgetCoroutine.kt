/*
 * Calls b() on the given W2_2 and then hides the AdPolicy, in that order, on each invocation.
 */
package app.widget

import app.ui.AdPolicy
import d0.W2_2
import kotlinx.coroutines.CoroutineScope

class RefreshWidgetCoroutine(
	private val refresher: W2_2,
	private val state: AdPolicy,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		refresher.b()
		state.setVisible(false)
	}
}
