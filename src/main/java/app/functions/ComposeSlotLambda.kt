/*
 * Runs a composable slot lambda behind one function type, casting the receiver by kind: 0 expects
 * an a_2 and any other kind a z_2. Both branches fold a flag from composerImpl.i into the changed
 * mask, then either call composerImpl.O or invoke the slot with bits taken from that mask.
 */
package app.functions

import app.calendar.model.CalendarState
import I.z_2
import va.h_2
import java.io.Serializable

class ComposeSlotLambda(
    val kind: Int,
) : h_2 {

    override fun a(receiver: Any?, item: Any?, slot: Any?, composer: Any?, serializable: Serializable): Any? =
        when (kind) {
            0 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                item as CalendarState
                val container = slot as (g0.o_2, Int) -> Unit
                val composerImpl = composer as g0.o_2
                var changed = (serializable as Number).toInt()
                // Fills the 0x180 bits only when the caller left them clear: 256 if i returns true
                // for the slot, else 128.
                if ((changed and 0x180) == 0) {
                    changed = changed or if (composerImpl.i(container)) 256 else 128
                }
                // Skips the slot when nothing it reads has changed.
                if ((changed and 0x481) == 1152 && composerImpl.y()) {
                    composerImpl.O()
                } else {
                    // The second argument is changed shifted right by 6 and masked with 0xe. For
                    // example, 256 fails the 1152 test and passes 256 shr 6 = 4, and 0xe = 4,
                    // while 1024 with i false becomes 1152 and passes 18 and 0xe = 2 if y returns
                    // false.
                    container.invoke(composerImpl, changed shr 6 and 0xe)
                }
                Unit
            }

            else -> {
                receiver as z_2
                item as CalendarState
                val content = slot as (g0.o_2, Int) -> Unit
                val composerImpl = composer as g0.o_2
                var changed = (serializable as Number).toInt()
                if ((changed and 0x180) == 0) {
                    changed = changed or if (composerImpl.i(content)) 256 else 128
                }
                // Skips the slot when nothing it reads has changed.
                if ((changed and 0x481) == 1152 && composerImpl.y()) {
                    composerImpl.O()
                } else {
                    content.invoke(composerImpl, changed shr 6 and 0xe)
                }
                Unit
            }
        }

    companion object {

        /**
         * There is one shared instance per kind, and contentSlot's kind 1 reaches the else branch,
         * so it needs a z_2 receiver.
         */
        val lazyItemSlot = ComposeSlotLambda(kind = 0)

        val contentSlot = ComposeSlotLambda(kind = 1)

    }

}
