/*
 * Builds the activity's root composable, providing its analytics logger as AnalyticsHolder.logger
 * before rendering the screen from componentManager's current value.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import analytics.AnalyticsHolder
import com.lanvavia.notes.ui.widget.WidgetProviderActivity

fun widgetComposable(activity: WidgetProviderActivity): @Composable () -> Unit = {
	CompositionLocalProvider(AnalyticsHolder.logger provides activity.analyticsHelper.get()) {
		activity.renderScreen(activity.componentManager.value)
	}
}
