/*
 * Refreshes the picked widget by id and then calls onDone; without an id it may request pinning in
 * debug builds.
 */
package app.widget

import android.content.Context
import app.config.BuildFlags
import app.widget2.WidgetUtils

class WidgetUpdateCoroutine(
	private val widgetState: WidgetNotePicker,
	private val context: Context,
	private val onDone: () -> Unit,
) : suspend (Long) -> Unit {
	override suspend fun invoke(delayMillis: Long) {
		val widgetId = widgetState.widgetId
		if (widgetId == null) {
			// Without an id, release builds or a null type do nothing, and onDone is skipped.
			if (BuildFlags.DEBUG) widgetState.type?.let {
				WidgetUtils.requestPinWidget(context, it, delayMillis)
			}
		} else {
			WidgetUtils.refreshWidgetById(context, widgetId, delayMillis)
			onDone()
		}
	}
}
