/*
 * Lays out a box holding the inner text field, with the placeholder drawn before it only while the
 * field's text is empty. Z() opens the node that p(true) ends, and V(-500429289) is ended by
 * p(false).
 */
package app.ui3

import d0.U3_2

/**
 * Content for the inner text field when value is empty.
 */
class InnerTextFieldContent(
    val value: i1.y_2,
    val placeholder: String,
    val placeholderColor: Long,
    val textStyle: text.style.M_2,
) : va.f_2 {
    override fun b(
        fieldArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        val innerTextField = fieldArg as va.e_2
        val composer = composerArg as g0.o_2
        val flags = (flagsArg as Number).toInt()
        // When bits 6 are clear, 4 or 2 is added from composer.i(innerTextField): flags 0 becomes
        // 4 or 2, while flags 2 stays 2.
        val currentFlags =
            if (flags and 6 == 0) {
                flags or if (composer.i(innerTextField)) 4 else 2
            } else {
                flags
            }
        // With currentFlags 18 the masked value is 18, so composer.y() decides whether O()
        // replaces drawing; currentFlags 2 always draws.
        if ((currentFlags and 19) == 18 && composer.y()) {
            composer.O()
        } else {
            // Box alignment
            val alignment = s0.c_2.d
            val modifier = s0.o_2.a
            val boxPolicy = I.s_2.d(alignment, false)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = s0.a_2.c(composer, modifier)
            val constructor = R0.j_2.b
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            g0.b_2.y(composer, boxPolicy, R0.j_2.f)
            g0.b_2.y(composer, localMap, R0.j_2.e)
            val setCompositeKey = R0.j_2.g
            // The composite key is written when the node is new or the slot no longer holds the
            // current key.
            if (composer.O || composer.I() != compositeKey) {
                k2.a_2.v(compositeKey, composer, compositeKey, setCompositeKey)
            }
            g0.b_2.y(composer, materialized, R0.j_2.d)
            composer.V(-500429289)
            if (value.a.b.length == 0) {
                U3_2.b(
                    placeholder, null, placeholderColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle,
                    composer, 0, 0, 65530,
                )
            }
            composer.p(false)
            // Masking with 14 keeps bits 2, 4 and 8, so currentFlags 18 hands the field 2.
            innerTextField.invoke(composer, currentFlags and 14)
            composer.p(true)
        }
        return Unit
    }
}
