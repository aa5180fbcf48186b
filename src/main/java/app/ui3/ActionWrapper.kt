/*
 * Dispatches one-argument callbacks on kind: 0 writes a converted height into a state holder, 1
 * forwards the payload language, and 2 handles key events. 3 and any other kind pass a media item
 * and an index to a content or dispatcher lambda. Each branch casts target and payload to fixed
 * types, so a mismatch throws ClassCastException.
 */
package app.ui3

import android.view.KeyEvent
import app.dispatch.LambdaDispatcher
import app.model.Language
import app.model.Media
import app.model.Task
import app.ui.widget.ContentLambda

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class ActionWrapper(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : va.c_2 {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Height from the packed size, stored as Dp when it changes
                val heightPx = ((value as p1.l).a and 0xffffffffL).toInt()
                val px = (target as p1.c_2).R(heightPx)
                val state = payload as g0.X_2
                // The state is written only when the comparison reports a different value, so an
                // equal height causes no write.
                if (!p1.f_2.a(px, (state.value as p1.f_2).a)) {
                    state.value = p1.f_2(px)
                }
                Unit
            }
            1 -> {
                // The incoming language is only type-checked; the payload language is the one
                // forwarded.
                value as Language
                (target as va.c_2).invoke(payload as Language)
                Unit
            }
            2 -> {
                // Backspace on empty text triggers the callback
                val keyEvent: KeyEvent = (value as J0.b_2).a
                if (keyEvent.keyCode == 67) {
                    // KEYCODE_DEL
                    if ((target as Task).title.length == 0) {
                        (payload as va.a_2).invoke()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            3 -> {
                val index = (value as Number).toInt()
                (target as ContentLambda).invoke(payload as Media, index)
                Unit
            }
            else -> {
                val index = (value as Number).toInt()
                (target as LambdaDispatcher).invoke(payload as Media, index)
                Unit
            }
        }
}
