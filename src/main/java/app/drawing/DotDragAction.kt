/*
 * Handles each drag move on the pattern lock. It moves the loose end of the line to the pointer,
 * and when the pointer reaches an unselected dot it appends that dot to the selection. It shares
 * the DotCluster that DotTapAction set up on touch-down. redoHistory holds the selected dots in
 * path order, undoHistory the finished segments, and stateLazy the line being drawn.
 */
package app.drawing

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

/**
 * The pattern's drag: kind 2 of app.dispatch.LambdaDispatcher, on its own (LambdaDispatcher, whose
 * other kinds need more of the app, stays out of the build). captured is the State of the
 * DotCluster.
 */
class DotDragAction(val captured: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is the pointer change, and only its position decides what is hit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as PointerInputChange
        p2 as Offset
        // The cluster is read again on every move, so a replaced DotCluster takes effect at once.
        val dotCluster = (captured as State<DotCluster>).value

        val endOffset = p1.position

        // The loose end of the line follows the pointer on every move, even when no dot is
        // hit.
        dotCluster.stateLazy.value = dotCluster.state.copy(end = endOffset)

        // Every dot is checked on each move. If one move reaches two dots, they are added in dots
        // order.
        dotCluster.dots.forEach { dot ->
            if (dot !in dotCluster.redoHistory && dotCluster.isNear(dot, endOffset.x, endOffset.y)) {
                // With nothing selected yet there is no previous dot, so nothing is filled in
                // between.
                val lastRedoDot = dotCluster.redoHistory.takeIf { it.isNotEmpty() }?.last()

                // A dot jumped over between the last selected dot and this one gets selected too
                val dotToAdd = lastRedoDot
                    ?.let {
                        val dx = dot.cell.x - it.cell.x
                        val dy = dot.cell.y - it.cell.y
                        val adjDot = GridPoint(
                            it.cell.x + when {
                                // Only a straight or diagonal jump of two cells yields a
                                // midpoint: last (1,1) to hit (3,1) gives (2,1).
                                // Knight-like or adjacent moves leave the offset at 0, so
                                // adjDot is the last dot itself, which the redoHistory
                                // filter drops.
                                abs(dx) == 2 && abs(dy) != 1 -> if (dx > 0) 1 else -1
                                else -> 0
                            },
                            it.cell.y + when {
                                // Diagonal example: last (0,0) to hit (2,2) gives offsets +1 and
                                // +1, so (1,1) is filled in. Vertical (0,0) to (0,2) gives (0,1).
                                abs(dy) == 2 && abs(dx) != 1 -> if (dy > 0) 1 else -1
                                else -> 0
                            }
                        )
                        // A cell with no dot yields null, and nothing extra is added.
                        dotCluster.dots.find { it.cell == adjDot }
                    }
                    ?.takeIf { it !in dotCluster.redoHistory }

                // The jumped-over dot goes in before the hit dot so the history keeps path
                // order.
                dotToAdd?.let { dotCluster.redoHistory.add(it) }

                val undoDot =
                    dotCluster.state.copy(end = dot.center)
                // Records the finished segment from the current start to this dot before
                // the start moves on.
                dotCluster.undoHistory.add(undoDot)

                // Adding the dot marks it as selected, so later moves over it skip it. A filled-in
                // dot gets no segment of its own.
                dotCluster.redoHistory.add(dot)

                val startOffset =
                    dot.center
                // The start moves to this dot's centre while the end stays at the pointer, so the
                // loose line now leaves from this dot.
                dotCluster.stateLazy.value = dotCluster.state.copy(start = startOffset)
            }
        }
        return Unit
    }
}
