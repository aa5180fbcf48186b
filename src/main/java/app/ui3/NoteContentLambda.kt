/*
 * Draws a note title in one of two styles, picked by kind. Kind 0 places the title inside a layout
 * whose measure policy comes from I.r0_2.a and shows it with U3_2.b, using typography.m, the
 * primaryText color and the g1.z_2.h weight. Any other kind hands the title to jb.l.l with
 * contentStyle from LocalAppTypography, a size built from 16 and options built from 4. Both
 * branches call only composer.O() when the masked changed bits equal 2 and composer.y() is true.
 */
package app.ui3

import app.theme.AppColors
import app.theme.LocalAppColors
import app.typography.AppTypography
import app.typography.LocalAppTypography
import d0.C4_2
import d0.D4_2
import d0.U3_2

class NoteContentLambda(val title: String, val kind: Int) : (g0.o_2, Int) -> Unit {

    override fun invoke(composer: g0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.y()) {
                    composer.O()
                } else {
                    val alignment = s0.c_2.k
                    val modifier = s0.o_2.a
                    val measurePolicy = I.r0_2.a(I.m.a, alignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = s0.a_2.c(composer, modifier)
                    val factory = R0.j_2.b
                    // composer.Z() is paired with the composer.p(true) after the text, so the
                    // g0.b_2.y calls and U3_2.b sit between them. composer.l(factory) runs only
                    // when composer.O is true; otherwise composer.j0() runs.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, measurePolicy, R0.j_2.f)
                    g0.b_2.y(composer, localMap, R0.j_2.e)
                    val setKeyHash = R0.j_2.g
                    // keyHash was read from composer.P before the layout was opened. It is written
                    // through k2.a_2.v when composer.O is true or when composer.I() no longer
                    // equals it.
                    if (composer.O || composer.I() != keyHash) {
                        k2.a_2.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    composer.V(-653235373)
                    composer.p(false)
                    composer.V(-1488416254)
                    val typography = composer.k(D4_2.a) as C4_2
                    composer.p(false)
                    val textStyle = typography.m
                    composer.V(80669495)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.p(false)
                    val textColor = colors.primaryText
                    val bold = g1.z_2.h

                    U3_2.b(
                        title, null, textColor, 0L, bold, 0L, null, null, 0L,
                        0, false, 0, 0, textStyle, composer, 196608, 0, 65498
                    )
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.y()) {
                    composer.O()
                } else {
                    val fontSize = g1.d_2.I(16)
                    composer.V(1183895758)
                    val appTypography = composer.k(LocalAppTypography) as AppTypography
                    composer.p(false)
                    val style = appTypography.contentStyle
                    val size = p1.o_2(fontSize)
                    val options = z2.b_2(4)

                    jb.l.l(title, null, style, size, options, null, 3, composer, 12585984, 98)
                }
            }
        }
    }

}
