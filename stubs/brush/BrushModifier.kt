// Stand-in for the drawing library's brush (the library is not served): its colour (a Compose
// colour's packed value), size in pixels, kind and opacity.
package brush

import androidx.compose.ui.graphics.Color

data class BrushModifier(
    @JvmField val color: Long,
    @JvmField val size: Int,
    @JvmField val type: BrushType,
    @JvmField val alpha: Float,
) {
    /** The same brush in [color]. */
    fun copy(color: Color): BrushModifier = copy(color = color.value.toLong())
}
