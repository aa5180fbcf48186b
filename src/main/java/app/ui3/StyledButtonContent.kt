/*
 * Draws a padded row with a tinted icon followed by a text label, reusing the same 8f value for
 * both the padding and the row arrangement. Tint, width and label styling follow the constructor
 * values. A disabled state only changes the icon tint, not the label color.
 */
package app.ui3

import app.common.ComposeUtils
import d0.C4_2
import d0.D4_2
import d0.U3_2

class StyledButtonContent(
    val containerColor: z0.q_2?,
    val width: Float,
    val icon: F0.f_2,
    val label: String,
    val textColor: Long,
    val maxLines: Int,
    val overflow: Int,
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
        // Only a masked value of 16 may skip through composer.O(), when composer.y() is true;
        // other values draw the row.
        if (flags and 17 == 16 && composer.y()) {
            composer.O()
        } else {
            val modifier = s0.o_2.a
            val spacing = 8f
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, spacing, 0f, 2)
            val rowPolicy = I.r0_2.a(I.m.g(spacing), s0.c_2.k, composer, 54)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = s0.a_2.c(composer, paddedModifier)
            val constructor = R0.j_2.b
            // Z() opens the row node that p(true) ends at the bottom. When composer.O is true the
            // node is created with l(constructor); otherwise j0() is called.
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            g0.b_2.y(composer, rowPolicy, R0.j_2.f)
            g0.b_2.y(composer, localMap, R0.j_2.e)
            val setCompositeKey = R0.j_2.g
            if (composer.O || composer.I() != compositeKey) {
                k2.a_2.v(compositeKey, composer, compositeKey, setCompositeKey)
            }
            g0.b_2.y(composer, materialized, R0.j_2.d)
            val color = containerColor
            val contentColor: z0.j_2? =
                if (color != null) {
                    val colorValue = color.a
                    // A disabled button passes the container color and 0.35f to z0.q_2.b, while an
                    // enabled one uses the color unchanged; a null color gives no filter.
                    val tint = if (!enabled) z0.q_2.b(colorValue, 0.35f) else colorValue
                    z0.j_2(tint, 5)
                } else {
                    null
                }
            val finalModifier =
                ComposeUtils.thenIf(modifier, !width.isNaN(), androidx.compose.foundation.layout.c_2.k(modifier, width))
            // The icon gets a null content description, leaving the label as the only text in the
            // row.
            ComposeUtils.tintedIcon(icon, null, finalModifier, contentColor, composer, 0, 56)
            composer.V(-1488416254)
            val typography = composer.k(D4_2.a) as C4_2
            composer.p(false)
            val style =
                text.style.M_2.a(typography.m, 0L, g1.d_2.I(18), g1.z_2.k, null, 0L, null, 0L, null, 16777209)
            U3_2.b(
                label, null, textColor, 0L, null, 0L, null, null, 0L, maxLines, false, overflow, 0, style,
                composer, 0, 0, 55290,
            )
            composer.p(true)
        }
        return Unit
    }
}
