/*
 * Builds the full-screen drawing editor in Compose. An ImageState remembered for the screen holds
 * the strokes, the undone strokes and the bitmap. The canvas feeds pointer events into it through
 * begin, move and end, and reads its version counter so that each change redraws. The brush bar
 * and the palette edit the shared StateHolder, whose current brush the next stroke starts with.
 * System back and the top-bar arrow both go through one exit lambda, and save hands the ImageState
 * to SnapshotCapture.
 */
package app.drawing.banner

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ads.BannerAdState
import app.ui.AdViewContent
import brush.BrushType
import com.lanvavia.notes.R
import image.ImageState
import tools.StateHolder

/**
 * Labels for the brush bar. getValue throws for a BrushType missing here, so every type in
 * toolState.brushes needs an entry.
 */
private val brushNames = mapOf(
    BrushType.PEN to R.string.brush_pen,
    BrushType.MARKER to R.string.brush_marker,
    BrushType.PENCIL to R.string.brush_pencil,
    BrushType.HIGHLIGHTER to R.string.brush_highlighter,
    BrushType.ERASER to R.string.brush_eraser,
)

/**
 * The drawing screen: back, undo, redo and save over the canvas, the brushes (a second tap on the
 * chosen one opens its size) and the palette. Back with strokes drawn asks before discarding them;
 * save hands the drawing on paper to [onSave].
 */
@Composable
fun drawingScreen(toolState: StateHolder, adState: State<BannerAdState>, onBack: () -> Unit, onSave: (Any?) -> Unit) {
    // Remembered without keys, so the strokes survive recomposition but not the screen leaving
    // composition.
    val image = remember { ImageState() }
    var discard by remember { mutableStateOf(false) }
    // Shared by the system back handler and the top-bar arrow, so both follow one rule: an empty
    // canvas leaves at once, otherwise the dialog opens.
    val exit = { if (image.strokes.isEmpty()) onBack() else discard = true }
    BackHandler(onBack = exit)
    if (discard) {
        // Dismissing the dialog or pressing keep only closes it; discard closes it and then
        // leaves.
        AlertDialog(
            onDismissRequest = { discard = false },
            title = { Text(stringResource(R.string.drawing_discard)) },
            text = { Text(stringResource(R.string.drawing_discard_message)) },
            confirmButton = { TextButton(onClick = { discard = false; onBack() }) { Text(stringResource(R.string.drawing_discard)) } },
            dismissButton = { TextButton(onClick = { discard = false }) { Text(stringResource(R.string.drawing_keep)) } },
        )
    }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = exit) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.note_back))
            }
            Text(stringResource(R.string.drawing), style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            // Undo is enabled while strokes remain, and redo while undone strokes exist.
            TextButton(onClick = image::undo, enabled = image.strokes.isNotEmpty()) { Text(stringResource(R.string.note_undo)) }
            TextButton(onClick = image::redo, enabled = image.undone.isNotEmpty()) { Text(stringResource(R.string.note_redo)) }
            // A new SnapshotCapture is made on each tap and is given the ImageState and the save
            // callback.
            TextButton(onClick = { SnapshotCapture(image, onSave).capture() }) { Text(stringResource(R.string.save)) }
        }
        Canvas(
            Modifier.fillMaxWidth().weight(1f).background(Color.White)
                .onSizeChanged { image.setSize(it.width, it.height, Color.White.toArgb()) }
                .pointerInput(image) {
                    // A press starts a stroke (a tap leaves a dot), moves draw it, the lift ends it.
                    awaitEachGesture {
                        val down = awaitFirstDown()
                        // The brush is read once at press time and passed to begin.
                        image.begin(toolState.currentBrush, down.position.x, down.position.y)
                        do {
                            val event = awaitPointerEvent()
                            // Every pressed pointer feeds the same stroke, and each change is
                            // consumed so other pointer handlers treat it as handled.
                            event.changes.filter { it.pressed }.forEach { image.move(it.position.x, it.position.y); it.consume() }
                        } while (event.changes.any { it.pressed })
                        image.end()
                    }
                },
        ) {
            // Read only to subscribe this draw block to version, so a change to the counter
            // redraws the bitmap.
            image.version.intValue
            // Nothing is drawn until both the source and its bitmap holder exist.
            image.source?.bitmapHolder?.let { drawImage(it.bitmap.asImageBitmap()) }
        }
        brushBar(toolState)
        palette(toolState)
        // A 65 dp banner under the tools, fed from the ad state passed in.
        AdViewContent(adState.value, height = 65.dp, color = MaterialTheme.colorScheme.surface, enabled = true)
    }
}

/** The brushes; a tap on the chosen one shows or hides its size. */
@Composable
private fun brushBar(toolState: StateHolder) {
    // Kept apart from toolState and seeded once from its current brush. indexOf gives -1 when that
    // brush is not in the list, and then no button is highlighted.
    val toolIndex = remember { mutableIntStateOf(toolState.brushes.indexOf(toolState.currentBrush)) }
    var showSize by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
        toolState.brushes.forEachIndexed { index, brush ->
            val selected = toolIndex.intValue == index
            // The lambda only flips showSize; ToolSelectAction decides whether to call it.
            TextButton(onClick = ToolSelectAction(index, { showSize = !showSize; kotlin.Unit }, toolState, brush, toolIndex)::invoke,
                modifier = if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, CircleShape) else Modifier) {
                Text(stringResource(brushNames.getValue(brush.type)), color = if (selected) MaterialTheme.colorScheme.primary else Color.Gray)
            }
        }
    }
    if (showSize) {
        val label = stringResource(R.string.brush_size)
        Slider(
            value = toolState.currentBrush.size.toFloat(),
            onValueChange = { size -> toolState.updateCurrentBrush { it.copy(size = size.toInt()) } },
            valueRange = 2f..64f,
            modifier = Modifier.padding(horizontal = 16.dp).semantics { contentDescription = label },
        )
    }
}

/** The 32 colours; one picked colours the chosen brush (not the eraser). */
@Composable
private fun palette(toolState: StateHolder) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp)) {
        // Each entry must be a Long. It is cast, used as the Color's packed ULong value, and
        // compared as is with the brush colour.
        PaletteColors.colors.forEachIndexed { index, packed ->
            val value = packed as Long
            val color = Color(value.toULong())
            // The accessible name uses the 1-based position, so index 0 is announced as colour 1.
            val name = stringResource(R.string.brush_colour, index + 1)
            // Chosen means exact Long equality with the current brush's colour; that swatch gets
            // the thicker primary ring.
            val chosen = toolState.currentBrush.color == value
            Box(
                Modifier.padding(4.dp).size(32.dp)
                    .border(if (chosen) 3.dp else 1.dp, if (chosen) MaterialTheme.colorScheme.primary else Color.Gray, CircleShape)
                    .padding(3.dp).background(color, CircleShape)
                    .clickable(onClick = EraserResetAction(toolState, value)::invoke)
                    .semantics { contentDescription = name },
            )
        }
    }
}
