/*
 * Draws label as text with the given color, line limit, overflow and style, or calls composer.O()
 * instead when the flag check passes.
 */
package app.ui3

import d0.U3_2

class ButtonLabel(
    val label: String,
    val color: Long,
    val maxLines: Int,
    val overflow: Int,
    val textStyle: text.style.M_2,
) : va.f_2 {
    override fun b(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        scopeArg as I.u0_2
        val composer = composerArg as g0.o_2
        val flags = (flagsArg as Number).toInt()
        // Only flags whose masked value is 16 consult composer.y(); flags 17 masks to 17 and
        // always draws.
        if (flags and 17 == 16 && composer.y()) {
            composer.O()
        } else {
            U3_2.b(
                label, null, color, 0L, null, 0L, null, null, 0L, maxLines, false, overflow, 0, textStyle,
                composer, 0, 0, 55290,
            )
        }
        return Unit
    }
}
