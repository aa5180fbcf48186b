package app.drawing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class DotCluster(val radius: Float, val dots: List<PackedOffset>) {
    val undoHistory = SnapshotStateList<Any?>()
    val redoHistory = SnapshotStateList<Any?>()
    val stateLazy = mutableStateOf(DotState.EMPTY)
    val state: DotState get() = stateLazy.value

    /**
     * The packed value holds x in the high 32 bits and y in the low 32 bits. The hit area is a
     * square of side 2 × radius, edges included.
     */
    fun isNear(offset: PackedOffset, px: Float, py: Float): Boolean {
        val bits = offset.packed
        val ox = Float.fromBits((bits shr 32).toInt())
        val oy = Float.fromBits((bits and 0xFFFFFFFFL).toInt())
        return px <= ox + radius && ox - radius <= px &&
               py <= oy + radius && oy - radius <= py
    }
}
