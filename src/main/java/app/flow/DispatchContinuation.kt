/*
 * Copies an upstream flow into a shared flow under a start policy: at once, after the first
 * subscriber appears, or as commands derived from the subscriber count dictate. In command mode,
 * each new command cancels the work of the one before it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE

internal suspend fun dispatchContinuation(
    startMode: SharingStarted,
    source: Flow<*>,
    collector: MutableSharedFlow<Any?>,
    firstValue: Any?,
) {
    when (startMode) {
        SharingStarted.Eagerly -> source.collect(collector)
        SharingStarted.Lazily -> {
            // Wait for the first subscriber before collecting.
            collector.subscriptionCount.first { it > 0 }
            source.collect(collector)
        }
        else -> {
            val continuation = startMode.command(collector.subscriptionCount)
            // Repeated equal commands are dropped, so a second START does not cancel and restart
            // the running source collection.
            val reissuedFlow = continuation.distinctUntilChanged()
            reissuedFlow.collectLatest { action ->
                when (action) {
                    SharingCommand.START -> source.collect(collector)

                    // STOP needs no work of its own, because collectLatest has already cancelled
                    // the collection started by START.
                    SharingCommand.STOP -> Unit

                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // Without an initial value the cache is cleared, otherwise the initial value is restored.
                        if (firstValue === NO_VALUE) {
                            collector.resetReplayCache()
                        } else {
                            collector.tryEmit(firstValue)
                        }
                    }
                }
            }
        }
    }
}
