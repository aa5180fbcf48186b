/*
 * Keeps a cluster's dots, its hit radius, Compose-observed undo and redo lists and the current
 * segment, and tests hits. isNear takes a dot's x from the high 32 bits and y from the low 32
 * bits, then checks an inclusive square, so with radius 10 a dot at (5,5) hits (15,15).
 */
package app.drawing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class DotCluster(val radius: Float, val dots: List<Dot>) {
    val undoHistory = SnapshotStateList<LineSegment>()
    val redoHistory = SnapshotStateList<Dot>()
    val stateLazy = mutableStateOf(LineSegment.EMPTY)
    val state: LineSegment get() = stateLazy.value

    fun isNear(offset: Dot, px: Float, py: Float): Boolean {
        val bits = offset.packed
        val ox = Float.fromBits((bits shr 32).toInt())
        val oy = Float.fromBits((bits and 0xFFFFFFFFL).toInt())
        return px <= ox + radius && ox - radius <= px &&
               py <= oy + radius && oy - radius <= py
    }
}
