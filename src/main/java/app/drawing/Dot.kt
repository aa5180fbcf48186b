package app.drawing

import androidx.compose.ui.geometry.Offset

/** A dot of the pattern: its grid cell and its centre on the canvas. */
class Dot(val cell: GridPoint, val center: Offset) {
    /** The centre packed as Offset packs it: x's float bits high, y's low. */
    val packed: Long
        get() = (center.x.toRawBits().toLong() shl 32) or (center.y.toRawBits().toLong() and 0xFFFFFFFFL)
}
