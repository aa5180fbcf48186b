/*
 * Lays out notes in a staggered grid. The column count follows the view type and the screen width,
 * and the grid scrolls back to the top when the list changes. Drawing items, selection and search
 * highlighting are left to NoteGridContent. Long clicks reach it together with a haptic callback,
 * so item code can buzz without holding the feedback object.
 */
package xa

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.model.Note
import app.model.ViewType
import app.ui3.NoteGridContent
import app.ui3.NoteScrollEffect

/**
 * The notes grid: BaseDecoder.notesGrid on its own, its compiled form read back into the calls it
 * makes (BaseDecoder.kt stays out of the build). Its callers name it NotesList.
 */
@Composable
fun NotesList(
    notes: List<Note>,
    onNoteClick: (Note) -> Unit,
    modifier: Modifier = Modifier,
    layout: ViewType = ViewType.LINEAR,
    selectionEnabled: Boolean = false,
    selectedNotes: List<Note> = emptyList(),
    query: String = "",
    onNoteLongClick: ((Note) -> Unit)? = null,
    onSelectionToggle: (Note) -> Unit = {},
) {
    val feedback = LocalHapticFeedback.current
    val configuration = LocalConfiguration.current
    // Landscape screens need more width before the wide layout is used.
    val isWide = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // A 700 dp wide screen, for example, counts as wide when upright but not in landscape.
        configuration.screenWidthDp > 840
    } else {
        configuration.screenWidthDp > 600
    }
    // Ordinal 0 gives 2 columns, or 3 on a wide screen. Ordinal 1 gives 1. The count is
    // recomputed only when layout changes.
    val columnCount = remember(layout) {
        // Any other ordinal throws, so a new view type needs its own branch here before it can be
        // shown.
        when (layout.ordinal) {
            0 -> if (isWide) 3 else 2
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // The grid state survives recomposition, so the scroll effect moves the same state the grid
    // reads.
    val gridState = rememberLazyStaggeredGridState()
    // A new list scrolls the grid back to its first note.
    LaunchedEffect(notes, gridState) { NoteScrollEffect(notes, gridState)(this) }
    // The Int argument is ignored; every call plays the long-press pattern.
    val haptics: (Int) -> Unit = { feedback.performHapticFeedback(HapticFeedbackType.LongPress) }
    // Fixed columns keep notes at equal widths, with uneven heights. Side padding is 4 dp, and 180
    // dp of empty space follows the last row.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(columnCount),
        modifier = modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(start = 4.dp, end = 4.dp, bottom = 180.dp),
        content = NoteGridContent(notes, selectedNotes, selectionEnabled, onNoteLongClick, haptics, onNoteClick, query, onSelectionToggle),
    )
}
