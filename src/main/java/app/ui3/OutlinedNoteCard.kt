/*
 * Lays out an outlined note card from the flags of NotePresentation. It has a header slot, an
 * optional label, an optional surface wrapping NoteCardContent, a lower slot built from
 * NoteCardSlot, and a 12-unit spacer unless spacerHidden is set. The header and the lower slot
 * both go through g3.a_2.b with their own visibility condition and the same visibilityFlags. The
 * label and the surface each sit in a composer.V group that is closed by composer.p(false) whether
 * or not its content renders.
 */
package app.ui3

import app.cards.NoteCardSlot
import app.components.NoteContentSurface
import app.theme.AppColors
import app.theme.LocalAppColors
import d0.C4_2
import d0.D4_2
import d0.U3_2

class OutlinedNoteCard(
    val state: NotePresentation,
    val onAction: (Any?) -> Any?,
    val headerState: g0.c0_2,
    val query: String,
    val color: Long
) : (I.z_2, g0.o_2, Int) -> Unit {

    override fun invoke(
        scope: I.z_2,
        composer: g0.o_2,
        changed: Int
    ) {
        var flags = changed
        // When bits 6 of changed are unset, 4 or 2 is added depending on composer.g(scope). For
        // example, changed 0 with g returning true becomes 4.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(scope)) 4 else 2
        }
        if ((flags and 0x13) == 18 && composer.y()) {
            composer.O()
            return
        }

        val headerVisible = state.headerVisible
        val header = o0.d_2.e(1337471872, NoteCardHeader(state, onAction, headerState, 0), composer)
        // Keeps only bits 0xe of flags and sets 0x180000, so flags 4 gives 0x180004. Both g3.a_2.b
        // calls receive this value.
        val visibilityFlags = (flags and 0xe) or 0x180000

        g3.a_2.b(scope, headerVisible, null, null, null, null, header, composer, visibilityFlags)

        composer.V(2133789750)
        val modifier = s0.o_2.a
        val labelVisible = state.labelVisible
        if (labelVisible) {
            val padding = 12f
            val labelModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, padding, 0.0f, 0.0f, 13), padding, 0.0f, 2
            )
            composer.V(-1488416254)
            val typography = composer.k(D4_2.a) as C4_2
            composer.p(false)
            val labelStyle = typography.h
            val fontWeight = g1.z_2.k
            composer.V(80669495)
            val colors = composer.k(LocalAppColors) as AppColors
            composer.p(false)
            val labelColor = colors.secondaryText

            U3_2.b(
                state.label, labelModifier, labelColor, 0L, fontWeight, 0L, null, null, 0L, 2, false, 2, 0,
                labelStyle, composer, 196656, 3120, 55256
            )
        }
        composer.p(false)

        composer.V(2133807866)
        if (state.contentVisible) {
            composer.V(80669495)
            val colors = composer.k(LocalAppColors) as AppColors
            composer.p(false)

            // The surface's top padding is 8 when the label is shown and 12 otherwise, and 12 is
            // then passed to a_2.o.
            NoteContentSurface(
                colors.surface,
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.q(
                        modifier, 0.0f, if (labelVisible) 8f else 12f, 0.0f, 0.0f, 13
                    ),
                    12f, 0.0f, 2
                ),
                o0.d_2.e(1758227059, NoteCardContent(state, query, color), composer),
                composer,
                384
            )
        }
        composer.p(false)

        g3.a_2.b(
            scope, state.footerVisible || state.detailsVisible || state.itemsVisible, null, null, null, null,
            o0.d_2.e(1606444585, NoteCardSlot(state, 1), composer), composer, visibilityFlags
        )

        if (!state.spacerHidden) {
            I.d_2.c(composer, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
        }
    }

}
