package app.ui.compose4

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.Param

/**
 * Logs the event [name] with each pair as a parameter, its value as text (null gives "null").
 */
fun Analytics.trackEvent(name: String, vararg params: Pair<String, Any?>) {
    logEvent(AnalyticsEvent(name, params.map { (key, value) -> Param(key, value.toString()) }))
}
