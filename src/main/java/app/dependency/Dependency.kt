/*
 * Pairs a Mutex with an optional, replaceable Subscriber that starts out null.
 */
package app.dependency

import app.sessions.Subscriber
import app.sync.segments.Mutex

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
