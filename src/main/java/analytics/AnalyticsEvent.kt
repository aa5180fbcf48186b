/*
 * Pairs an event type string with an untyped list of extras.
 */
package analytics

data class AnalyticsEvent(val type: String, val extras: List<Any?>)
