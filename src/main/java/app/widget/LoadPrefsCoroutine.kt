/*
 * Streams the activity's preferences into the given f0_2 for as long as the collecting coroutine
 * runs.
 */
package app.widget

import com.lanvavia.notes.ui.widget.WidgetProviderActivity
import g0.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class LoadPrefsCoroutine(
	private val activity: WidgetProviderActivity,
	private val settings: f0_2,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Plain collect() only drives onEach, so this returns only when the preferences flow
		// completes.
		activity.prefDataSource.get().preferencesFlow.onEach(PreferenceUpdate(settings)).collect()
	}
}
