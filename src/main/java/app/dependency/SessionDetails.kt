/*
 * Wraps a single session id string in a data class compared by value.
 */
package app.dependency

data class SessionDetails(val sessionId: String)
