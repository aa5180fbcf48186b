/*
 * Holds four composable lambdas picked by kind. Kind 0 passes its data to y3.b with appColors'
 * snackbarContainer as the container color, snackbarContent for both content and action content,
 * and accent. Kinds 1 and 2 emit nothing and only skip their group when allowed. Any other kind
 * reads a value from the slider state through c.h() and hands it to SliderValueLabel. Every kind
 * returns Unit.
 */
package app.notes.ui2

import androidx.compose.runtime.Composer
import core.appColors
import d0.i3_2
import d0.p3_2
import d0.y3

class ComposeSwitchLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val data = p1 as p3_2
                val cs = p2 as Composer
                var i = p3 as Int
                // When the caller left the data's change bits unset, they are filled from
                // cs.changed: 4 if the data changed, 2 if not. The skip check below then has real
                // bits to test.
                if (i and 6 == 0) i = i or if (cs.changed(data)) 4 else 2
                // With bits 2 and the 16 flag, i is 18, and 18 and 0x13 = 18 lets a skipping
                // composer skip. With bits 4, the result is 20 and the snackbar is recomposed.
                if (i and 0x13 == 18 && cs.skipping) cs.skipToGroupEnd() else {
                    val containerColor = appColors(cs).snackbarContainer
                    val contentColor = appColors(cs).snackbarContent
                    val actionContentColor = appColors(cs).snackbarContent
                    y3.b(
                        data,
                        null,
                        null,
                        containerColor,
                        contentColor,
                        appColors(cs).accent,
                        actionContentColor,
                        0L,
                        cs,
                        i and 0xe,
                        270,
                    )
                }
                return Unit
            }
            1 -> {
                p1 as I.u0_2
                val cs = p2 as Composer
                val i = p3 as Int
                if (i and 0x11 == 16 && cs.skipping) cs.skipToGroupEnd()
                return Unit
            }
            2 -> {
                p1 as i3_2
                val cs = p2 as Composer
                val i = p3 as Int
                if (i and 0x11 == 16 && cs.skipping) cs.skipToGroupEnd()
                return Unit
            }
            else -> {
                val sliderState = p1 as i3_2
                val cs = p2 as Composer
                var i = p3 as Int
                // Bit 8 picks how the state is compared: without it cs.changed is used, with it
                // changedInstance compares by identity. Either result again sets bit 4 or 2.
                if (i and 6 == 0) i = i or if (if (i and 8 == 0) cs.changed(sliderState) else cs.changedInstance(sliderState)) 4 else 2
                if (i and 0x13 == 18 && cs.skipping) cs.skipToGroupEnd() else {
                    SliderValueLabel(null, sliderState.c.h(), 0L, 0L, cs, 0)
                }
                return Unit
            }
        }
    }
}
