/*
 * Draws a pattern-lock grid on a Canvas and turns a drag across it into a digit string. Layout
 * happens in onSizeChanged, which builds the nine Dot positions and a DotCluster carrying the hit
 * radius. DotTapAction and DotDragAction are given that cluster state for the gesture, and
 * CanvasDrawer paints from the same points and cluster states. When the drag ends, the cluster's
 * redoHistory supplies the pattern, and clear resets the cluster before the callback fires.
 */
package app.drawing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import kotlin.math.min

/**
 * The 3×3 pattern grid: pressing on a dot starts a pattern, dragging over dots adds them, and
 * lifting the finger clears the grid and hands the pattern to onPattern as the dots' numbers in
 * drawing order (0 to 8, row by row), e.g. "0124". onStart runs when a press hits a dot.
 */
@Composable
fun PatternInput(onStart: () -> Unit, onPattern: (String) -> Unit, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val colors = LocalAppColors.current
    val points = remember { mutableStateOf(emptyList<Dot>()) }
    // Starts with radius 0 and no dots; the first onSizeChanged replaces it.
    val cluster = remember { mutableStateOf(DotCluster(0f, emptyList())) }
    // The handlers below live as long as the grid; they reach the newest callbacks through these.
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnPattern = rememberUpdatedState(onPattern)
    val tap = remember { DotTapAction({ currentOnStart.value() }, cluster) }
    val drag = remember { DotDragAction(cluster) }
    // Rebuilt only when the theme colours or the density change, so the dp sizes are converted to
    // pixels once per such change.
    val drawer = remember(colors, density) {
        with(density) {
            CanvasDrawer(
                DotColors(colors.inactive),
                16.dp.toPx(),
                8.dp.toPx(),
                6.dp.toPx(),
                points,
                cluster,
                mutableStateOf(colors.primary),
                mutableStateOf(colors.onPrimary),
                mutableStateOf(colors.primary),
            )
        }
    }
    Canvas(
        modifier
            .onSizeChanged { size ->
                // The grid is the largest centred square; each dot is hit within a quarter cell.
                val cell = min(size.width, size.height) / 3f
                // Example: a 900×1200 px view gives cell 300, left 0 and top 150, so dot 4 (x 1, y
                // 1) is centred at (450, 600) with a hit radius of 75.
                val left = (size.width - 3 * cell) / 2f
                val top = (size.height - 3 * cell) / 2f
                val dots = List(9) { i ->
                    Dot(GridPoint(i % 3, i / 3), Offset(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f)))
                }
                points.value = dots
                // Replaced as a whole rather than mutated, so readers of the state see the new
                // radius and dots together.
                cluster.value = DotCluster(cell / 4f, dots)
            }
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { tap(it) },
                    onDragEnd = {
                        val pattern = cluster.value.redoHistory.joinToString("") { (it.cell.y * 3 + it.cell.x).toString() }
                        clear(cluster.value)
                        if (pattern.isNotEmpty()) {
                            currentOnPattern.value(pattern)
                        }
                    },
                    onDragCancel = { clear(cluster.value) },
                    onDrag = { change, amount -> drag(change, amount) },
                )
            },
        onDraw = drawer,
    )
}

/**
 * Empties both histories and sets the line state to LineSegment.EMPTY, mutating the current
 * cluster in place rather than replacing it.
 */
private fun clear(value: DotCluster) {
    value.undoHistory.clear()
    value.redoHistory.clear()
    value.stateLazy.value = LineSegment.EMPTY
}
