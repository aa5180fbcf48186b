/*
 * Holds the result that a draw block records and forwards density and fontScale to its node.
 * Calling recordDraw replaces the current result.
 */
package app.draw

import drawing.DrawResult
import nodes.DrawScope
import unit.Density

class DrawCache() : Density {
    var node: DensityProvider = EmptyDensityProvider
    var drawResult: DrawResult? = null

    override val density: Float get() = node.density.density
    override val fontScale: Float get() = node.density.fontScale

    fun recordDraw(block: Function1<DrawScope, Unit>): DrawResult =
        DrawResult().also {
            it.function = block
            drawResult = it
        }

}
