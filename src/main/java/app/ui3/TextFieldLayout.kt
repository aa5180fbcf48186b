/*
 * Arranges a text field as a row: a box, whose modifier gets 1.0f from the row scope, holds the
 * placeholder and the inner field, and a trailing button follows it. The placeholder shows only
 * while the text is empty. The button shows only while there is text and clearEnabled is true, so
 * at most one of the two appears.
 */
package app.ui3

import d0.U3_2

/**
 * Internal layout container for TextField.
 */
class TextFieldLayout(
    val state: U.g_2,
    val clearEnabled: Boolean,
    val placeholder: String,
    val placeholderColor: Long,
    val textStyle: text.style.M_2,
) : U.c_2 {
    override fun b(
        innerTextField: o0.c_2,
        composer: g0.o_2,
    ) {
        // Nesting must stay balanced. V(-1855717786) ends with the last p(false), and the row node
        // from the first Z() ends with the p(true) just before it. The box node ends with the
        // p(true) after innerTextField.
        composer.V(-1855717786)
        val verticalAlignment = s0.c_2.k
        val modifier = s0.o_2.a
        val rowPolicy = I.r0_2.a(I.m.a, verticalAlignment, composer, 48)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowModifier = s0.a_2.c(composer, modifier)
        // constructor and the setter values fetched for the row are reused for the inner box node.
        val constructor = R0.j_2.b
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = R0.j_2.f
        g0.b_2.y(composer, rowPolicy, setMeasurePolicy)
        val setLocals = R0.j_2.e
        g0.b_2.y(composer, rowLocals, setLocals)
        val setCompositeKey = R0.j_2.g
        if (composer.O || composer.I() != rowKey) {
            k2.a_2.v(rowKey, composer, rowKey, setCompositeKey)
        }
        val setModifier = R0.j_2.d
        g0.b_2.y(composer, rowModifier, setModifier)
        val rowScope = I.v0_2.a
        val weightedModifier = rowScope.a(modifier, 1.0f)
        val boxPolicy = I.s_2.d(s0.c_2.a, false)
        val boxKey = composer.P
        val boxLocals = composer.m()
        val boxModifier = s0.a_2.c(composer, weightedModifier)
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        g0.b_2.y(composer, boxPolicy, setMeasurePolicy)
        g0.b_2.y(composer, boxLocals, setLocals)
        if (composer.O || composer.I() != boxKey) {
            k2.a_2.v(boxKey, composer, boxKey, setCompositeKey)
        }
        g0.b_2.y(composer, boxModifier, setModifier)
        composer.V(-1747616790)
        val textState = state
        // Empty text shows the placeholder, while text "a" with clearEnabled false shows neither
        // the placeholder nor the button.
        if (textState.c().b.length == 0) {
            U3_2.b(
                placeholder, null, placeholderColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle,
                composer, 0, 0, 65530,
            )
        }
        composer.p(false)
        innerTextField.invoke(composer, 6)
        composer.p(true)
        // Trailing button, visible while there is text
        g3.a_2.c(
            rowScope,
            textState.c().b.length > 0 && clearEnabled,
            androidx.compose.foundation.layout.c_2.k(modifier, 24f),
            null,
            null,
            null,
            o0.d_2.e(-418095966, IconButtonContent(textState, 0), composer),
            composer,
            1573254,
            28,
        )
        composer.p(true)
        composer.p(false)
    }
}
