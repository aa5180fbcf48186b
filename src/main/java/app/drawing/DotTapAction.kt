/*
 * Handles touch-down on the pattern lock. A tap near a dot starts a new selection from that dot,
 * wipes what was drawn before, then notifies the caller. DotDragAction continues from the state
 * this leaves.
 */
package app.drawing

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * The pattern's touch-down: kind 0 of [EditorEffects], on its own (EditorEffects, whose other kinds
 * need more of the app, stays out of the build). target is the callback run when a dot is hit,
 * context the State of the DotCluster.
 */
class DotTapAction(
    val target: Any?,
    val context: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val offset = p1 as Offset
        // context must be a State holding a DotCluster, or this fails with ClassCastException.
        val value = (context as State<*>).value as DotCluster
        val x = offset.x
        val y = offset.y
        var changed = false
        for (dot in value.dots) {
            if (value.isNear(dot, x, y)) {
                // Every near dot clears both histories and resets the line before becoming
                // its start, so when several dots are near the tap, only the last one in
                // dots order stays selected.
                value.undoHistory.clear()
                val selected = value.redoHistory
                selected.clear()
                val state = value.stateLazy
                state.value = LineSegment.EMPTY
                selected.add(dot)
                // The line starts at the dot's centre, and drag moves then carry its end.
                state.value = value.state.copy(start = dot.center)
                changed = true
            }
        }
        // The callback runs once after the loop, and only if some dot was hit.
        if (changed) {
            (target as () -> Unit).invoke()
        }
        return Unit
    }
}
