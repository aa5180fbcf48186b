/*
 * Stores one pattern line's endpoints. EMPTY marks "no line" with Offset.Unspecified at both ends.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset

/** A line of the pattern from start to end; EMPTY has neither end set. */
data class LineSegment(val start: Offset, val end: Offset) {
    companion object {
        val EMPTY = LineSegment(Offset.Unspecified, Offset.Unspecified)
    }
}
