/*
 * A single sink for analytics events; implementations decide their destination.
 */
package analytics

/**
 * Where the app's analytics events go; FirebaseEventLogger sends them to Firebase and
 * StubEventLogger writes them to the log.
 */
interface Analytics {
    fun logEvent(event: AnalyticsEvent)
}
