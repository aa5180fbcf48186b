/*
 * Emits the held offset event through the held emitter each time it is invoked in a coroutine.
 */
package app.misc

import interaction.InteractionEmitter
import interaction.OffsetEvent
import kotlinx.coroutines.CoroutineScope

class OffsetCollector(
    val collector: InteractionEmitter,
    val flow: OffsetEvent
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        collector.emit(flow)
    }
}
