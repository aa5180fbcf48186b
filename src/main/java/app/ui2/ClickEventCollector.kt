/*
 * Turns pointer press events into click callbacks. It reads each event in the main pass and
 * classifies presses by the first change's pointer type and, for a mouse, by the button held. It
 * then passes the click kind and position to the optional handler. The loop runs until its
 * coroutine is cancelled, and it reports nothing when consumeEvents is false.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed

class ClickEventCollector(
    private val consumeEvents: Boolean,
    private val handler: ((ClickType, Offset) -> Boolean)?
) {

    // Touch presses are reported as taps; mouse presses as primary or secondary clicks,
    // whose changes are consumed when the handler reports them as handled.
    suspend fun AwaitPointerEventScope.collectClicks() {
        // Never exits on its own; only cancellation of the enclosing pointer-input coroutine ends
        // collection.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (consumeEvents && event.type == PointerEventType.Press) {
                val changes = event.changes
                // Only the first change sets the pointer type and position, even if the event
                // holds several changes.
                val change = changes.first()
                val position = change.position
                // Pointer types other than touch and mouse fall through without any callback.
                when (change.type) {
                    PointerType.Touch -> {
                        // The tap handler's result is ignored, so touch presses are never consumed
                        // here.
                        handler?.invoke(ClickType.Tap, position)
                    }
                    PointerType.Mouse -> {
                        val buttons = event.buttons
                        // Primary takes precedence: with both buttons held, only PrimaryClick is
                        // reported.
                        if (buttons.isPrimaryPressed) {
                            if (handler?.invoke(ClickType.PrimaryClick, position) == true) {
                                // Every change in the event is consumed, not just the first, so
                                // consumption-checking handlers see the whole press as taken.
                                for (pointerChange in changes) {
                                    pointerChange.consume()
                                }
                            }
                        } else if (buttons.isSecondaryPressed) {
                            if (handler?.invoke(ClickType.SecondaryClick, position) == true) {
                                for (pointerChange in changes) {
                                    pointerChange.consume()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
