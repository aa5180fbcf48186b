/*
 * Draws the app's main content inside a modifier made from the given PaddingSpec.
 */
package app.di

import androidx.compose.foundation.layout.a_2
import base.UnitValue
import compose.ComposerState
import functions.ThreeArgFunction
import layout.PaddingSpec
import shared.AppHelpers
import ui.UiModifier

object ContentPaddingLayout : ThreeArgFunction<PaddingSpec, ComposerState, Int, UnitValue> {
    val instance = ContentPaddingLayout

    override fun invoke(i: PaddingSpec, o: ComposerState, changed: Int): UnitValue {
        // When the bits in mask 6 are clear, the composer is asked: 4 marks the spec as changed, 2
        // as unchanged.
        val changed1 =
            if (changed and 6 == 0) changed or (if (o.changed(i)) 4 else 2) else changed
        // For example, changed 0 with an unchanged spec gives 2, and 2 and 19 is not 18, so the
        // content renders.
        if (changed1 and 19 == 18 && o.isSkipping()) {
            o.skipToGroupEnd()
        } else {
            val modifier = a_2.l(UiModifier.Empty, i)
            AppHelpers.MainContent(6, 0, o, modifier)
        }
        return UnitValue.INSTANCE
    }
}
