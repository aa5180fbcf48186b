/*
 * Draws a dot pattern onto a Compose canvas each time it is invoked as a draw lambda. Dots come
 * from pointsState. Dots found in the selection's redoHistory are filled with the line color and
 * get a handle circle. The in-progress segment and every finished segment in undoHistory are then
 * drawn as round-capped lines in the border color. All state is read inside invoke, so each draw
 * uses the current values.
 */
package app.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDrawer(
    val colors: DotColors,
    val strokeWidth: Float,
    val handleWidth: Float,
    val lineWidth: Float,
    val pointsState: State<List<Dot>>,
    val selectionState: State<DotCluster>,
    val lineColorState: MutableState<Color>,
    val handleColorState: MutableState<Color>,
    val borderColorState: MutableState<Color>,
) : Function1<DrawScope, Unit> {
    /**
     * Painting order matters: dots are drawn first and lines after, so segments cover the dots
     * they join.
     */
    override fun invoke(`$this$Canvas`: DrawScope) {
        for (dot in pointsState.value) {
            `$this$Canvas`.drawCircle(
                if (selectionState.value.redoHistory.contains(dot)) lineColorState.value else colors.dotColor,
                strokeWidth / 2.0f,
                dot.center,
            )
            // The handle shares the dot's center and is drawn after it. With strokeWidth 24 and
            // handleWidth 12, it is a disc of radius 6 inside a dot of radius 12.
            if (selectionState.value.redoHistory.contains(dot)) {
                `$this$Canvas`.drawCircle(
                    handleColorState.value,
                    handleWidth / 2.0f,
                    dot.center,
                )
            }
        }

        // The line in progress is drawn once either end is set
        if (selectionState.value.state.start != Offset.Unspecified || selectionState.value.state.end != Offset.Unspecified) {
            `$this$Canvas`.drawLine(
                borderColorState.value,
                selectionState.value.state.start,
                selectionState.value.state.end,
                lineWidth,
                StrokeCap.Round,
            )
        }

        val iterator = selectionState.value.undoHistory.listIterator()
        while (iterator.hasNext()) {
            val line = iterator.next()
            `$this$Canvas`.drawLine(
                borderColorState.value,
                line.start,
                line.end,
                lineWidth,
                StrokeCap.Round,
            )
        }
    }
}
