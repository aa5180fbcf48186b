/*
 * Feeds every event of the shared AppScopes flow to a WidgetEventCollector built from the given
 * navigator and activity.
 */
package app.widget

import androidx.fragment.app.FragmentActivity
import app.widget2.AppScopes
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is not used.
 */
class OpenScreenCoroutine(
	private val navigator: Navigator,
	private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Handles every event on the shared flow; never returns.
		AppScopes.flowHolder.collect(WidgetEventCollector(navigator, activity))
	}
}
