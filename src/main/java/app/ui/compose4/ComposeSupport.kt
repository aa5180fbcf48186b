package app.ui.compose4

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.Param
import analytics.AnalyticsHolder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Logs the event [name] with each pair as a parameter, its value as text (null gives "null").
 */
fun Analytics.trackEvent(name: String, vararg params: Pair<String, Any?>) {
    logEvent(AnalyticsEvent(name, params.map { (key, value) -> Param(key, value.toString()) }))
}

/**
 * Logs a screen_view event for [screenName] (its class is [screenClass], or the name when null),
 * once each time the screen enters composition.
 */
@Composable
fun ActionButton(screenName: String, screenClass: String?) {
    val analytics = AnalyticsHolder.logger.current as Analytics
    LaunchedEffect(Unit) {
        analytics.trackEvent("screen_view", "screen_name" to screenName, "screen_class" to (screenClass ?: screenName))
    }
}
