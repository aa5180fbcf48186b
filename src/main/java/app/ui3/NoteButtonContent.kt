/*
 * Draws icon with an optional tint taken from containerColor, and sets a width only when width is
 * a number. A null container color gives no color filter.
 */
package app.ui3

import app.common.ComposeUtils

class NoteButtonContent(
    val containerColor: z0.q_2?,
    val width: Float,
    val icon: F0.f_2,
    val contentDescription: String,
    val enabled: Boolean,
) : va.f_2 {
    override fun b(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        scopeArg as I.u0_2
        val composer = composerArg as g0.o_2
        val flags = (flagsArg as Number).toInt()
        // Only a masked value of 16 may skip drawing through composer.O(), when composer.y() is
        // true; any other value draws.
        if (flags and 17 == 16 && composer.y()) {
            composer.O()
        } else {
            val color = containerColor
            val colorFilter: z0.j_2? =
                if (color != null) {
                    val colorValue = color.a
                    // Disabled buttons use a faded tint
                    val tint = if (!enabled) z0.q_2.b(colorValue, 0.35f) else colorValue
                    z0.j_2(tint, 5)
                } else {
                    null
                }
            val modifier = s0.o_2.a
            // The width modifier is built even for NaN, but thenIf applies it only when width is
            // not NaN.
            val finalModifier =
                ComposeUtils.thenIf(modifier, !width.isNaN(), androidx.compose.foundation.layout.c_2.k(modifier, width))
            ComposeUtils.tintedIcon(icon, contentDescription, finalModifier, colorFilter, composer, 0, 56)
        }
        return Unit
    }
}
