/*
 * Shows a note card's body in one of two ways, chosen by state.highlighted. In the first, the
 * note's annotated text is shown through U3_2.c, with each range that jb.d_2.D returns for query
 * given a background built from color and 0.35. Otherwise the note's items are handed to
 * NoteItemList. The highlighted branch builds the styled text first, then reads typography and
 * LocalAppColors from the composer. Each branch opens its own composer.V group and closes it with
 * composer.p(false).
 */
package app.ui3

import app.components.NoteItemList
import app.theme.AppColors
import app.theme.LocalAppColors
import d0.C4_2
import d0.D4_2
import d0.U3_2

class NoteCardContent(val state: NotePresentation, val query: String, val color: Long) :
    (I.z_2, g0.o_2, Int) -> Unit {

    override fun invoke(
        scope: I.z_2,
        composer: g0.o_2,
        changed: Int
    ) {
        // When the masked bits of changed equal 16 and composer.y() is true, only composer.O()
        // runs and neither branch emits anything.
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.O()
            return
        }

        if (state.highlighted) {
            composer.V(627427914)
            val highlight = z0.q_2.b(color, 0.35f)
            val text = state.annotatedText
            val matches = jb.d_2.D(query, text.b)
            val builder = c1.d_2(text)

            // Give every match of the query a highlighted background.
            for (match in matches) {
                // Each range's end is passed as its second bound plus one, so a match with bounds
                // 3 and 5 is styled from 3 to 6.
                builder.a(
                    text.style.E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, highlight, null, null, 63487),
                    match.b().a,
                    match.b().b + 1
                )
            }
            val highlightedText = builder.h()

            composer.V(-1488416254)
            val typography = composer.k(D4_2.a) as C4_2
            composer.p(false)
            val bodyStyle = typography.i
            val alignment = o1.f_2.c
            val style = text.style.M_2.a(bodyStyle, 0L, 0L, null, null, 0L, null, 0L, o1.i_2(alignment, 0), 15728639)
            val fontSize = g1.d_2.I(12)
            val lineHeight = g1.d_2.I(24)
            composer.V(80669495)
            val colors = composer.k(LocalAppColors) as AppColors
            composer.p(false)

            U3_2.c(
                highlightedText, null, colors.bodyText, fontSize, null, 0L, null, lineHeight, 2, false, 10, 0,
                null, null, style, composer, 3072, 3126, 119794
            )
            composer.p(false)
        } else {
            composer.V(628372174)
            val items = state.items
            val itemsVisible = state.itemsVisible

            NoteItemList(query, items, itemsVisible, null, color, composer, 0)
            composer.p(false)
        }
    }

}
