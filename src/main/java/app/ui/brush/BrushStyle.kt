/*
 * A BrushSource whose brush is the wrapped value, whose alpha is the one passed in, and whose
 * color is always q_2.i.
 */
package app.ui.brush

import z0.J_2
import z0.m
import z0.q_2

data class BrushStyle(val value: J_2, override val alpha: Float) : BrushSource {
    override val color: Long
        get() = q_2.i

    override val brush: m
        get() = value
}
