/*
 * Emits the held item event through the held emitter each time it is invoked in a coroutine.
 */
package app.misc

import interaction.InteractionEmitter
import interaction.ItemEvent
import kotlinx.coroutines.CoroutineScope

class ItemCollector(
    val collector: InteractionEmitter,
    val flow: ItemEvent
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        collector.emit(flow)
    }
}
