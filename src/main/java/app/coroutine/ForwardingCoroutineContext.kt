/*
 * Wraps a coroutine context and forwards lookups, folding, equality and hashing to it. Adding or
 * removing elements returns a new wrapper around the changed context, so results stay wrapped.
 * Both operations compare the dispatcher before and after the change. When the old dispatcher is a
 * ForwardingDispatcher and the new context holds a different one or none, the old dispatcher's
 * flag is set to 0.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

internal class ForwardingCoroutineContext(
    private val delegate: CoroutineContext
) : CoroutineContext {
    override fun get(key: CoroutineContext.Key<*>): CoroutineContext.Element? = delegate[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    @OptIn(ExperimentalStdlibApi::class)
    override fun plus(context: CoroutineContext): CoroutineContext {
        // The new context is wrapped first so that its dispatcher is read from the same wrapper
        // the caller receives.
        val combinedContext = delegate.plus(context)
        return ForwardingCoroutineContext(combinedContext).also { newContext ->
            // Reset the flag of the forwarding dispatcher once the new context uses a different dispatcher.
            val originalTrackedElement = delegate[CoroutineDispatcher]
            val newTrackedElement = newContext[CoroutineDispatcher]
            if (originalTrackedElement is ForwardingDispatcher && originalTrackedElement != newTrackedElement) {
                originalTrackedElement.flag = 0
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Removing the dispatcher key leaves no dispatcher, which differs from the old one and so
        // clears its flag.
        val modifiedContext = delegate.minusKey(key)
        return ForwardingCoroutineContext(modifiedContext).also { newContext ->
            val originalTrackedElement = delegate[CoroutineDispatcher]
            val newTrackedElement = newContext[CoroutineDispatcher]
            if (originalTrackedElement is ForwardingDispatcher && originalTrackedElement != newTrackedElement) {
                originalTrackedElement.flag = 0
            }
        }
    }

    /**
     * Equality and hash come from the delegate alone, so the wrapper compares as its wrapped
     * context does.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = "ForwardingCoroutineContext(delegate=$delegate)"
}
