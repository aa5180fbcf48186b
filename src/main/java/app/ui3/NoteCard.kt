/*
 * Draws one note as a rounded, clickable card from a NotePresentation that is rebuilt only when
 * the note or the resources change. The card stacks an optional label row, up to three images, the
 * body text and the task rows. Every text passes through highlighted, which tints the search
 * matches. Checking a task never changes the note in place. It builds a copy with that task's flag
 * replaced and passes the copy upward.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.matchIgnoreCase
import app.model.Note
import app.theme.LocalAppColors

/**
 * One note of a notes list as [NotePresentation] gives it: its label, images, text and first five
 * tasks, with the matches of [query] highlighted in [color] (a locked note's text and tasks are
 * hidden). [onClick] and [onLongClick] open or select it; checking a task hands the changed note
 * to [icon].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteCard(
    note: Note,
    onClick: () -> Unit,
    modifier: Modifier,
    containerColor: Color,
    color: Color,
    selected: Boolean,
    enabled: Boolean,
    query: String,
    onLongClick: () -> Unit,
    icon: (Note) -> Unit,
) {
    val colors = LocalAppColors.current
    val resources = LocalContext.current.resources
    // The presentation is keyed on the note and the resources. A new note, or a configuration
    // change that swaps resources, rebuilds it; otherwise it is reused across recompositions.
    val presentation = remember(note, resources) { NotePresentation(note, resources) }
    // The border is always drawn and is transparent when the card is unselected, so selection only
    // changes the stroke colour. Because the padding comes after combinedClickable, the padded
    // area responds to taps as well.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor, RoundedCornerShape(16.dp))
            .border(BorderStroke(2.dp, if (selected) colors.primary else Color.Transparent), RoundedCornerShape(16.dp))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A locked note with no label still gets this row, showing the lock icon next to an empty
        // label text.
        if (presentation.hasLabel || note.isLocked) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                if (note.isLocked) {
                    Icon(Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.textSecondary)
                }
                Text(
                    highlighted(AnnotatedString(presentation.label), query, color), color = colors.onBackground, fontWeight = FontWeight.SemiBold,
                    maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium,
                )
            }
        }
        // The note's images, side by side.
        val images = presentation.checklist
        if (presentation.hasItems) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // At most three images are drawn, each with equal weight. Two images take half the
                // row each, and four or more still show only the first three.
                images.indices.take(3).forEach { index ->
                    Box(Modifier.weight(1f)) { TaskItemComposable(index, images, 0, 64f, images.size, images.map { 1f }, null, { false }, false) }
                }
            }
        }
        if (presentation.hasTitle) {
            // The highlight is layered on the body's own annotated text, so any styling it already
            // carries is kept.
            Text(
                highlighted(presentation.textField.annotatedString, query, color), color = colors.textSecondary, maxLines = 10,
                overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium,
            )
        }
        for (task in presentation.items) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The replacement matches tasks by id, so every task sharing this id flips
                // together. The box keeps showing task.isChecked until a new note comes back and
                // rebuilds the presentation.
                Checkbox(
                    checked = task.isChecked,
                    enabled = enabled,
                    onCheckedChange = { checked ->
                        icon(note.copy(taskList = note.taskList.map { if (it.id == task.id) it.copy(isChecked = checked) else it }))
                    },
                )
                // Task titles are cut to one line, while the body text allows ten.
                Text(highlighted(AnnotatedString(task.title), query, color), color = colors.onBackground, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** [text] with every match of [query] (ignoring case) on a background of [color] at 35%. */
private fun highlighted(text: AnnotatedString, query: String, color: Color): AnnotatedString = buildAnnotatedString {
    // Appending the AnnotatedString copies its existing spans, so earlier styles survive under the
    // highlight.
    append(text)
    for (match in matchIgnoreCase(query, text.text)) {
        // An IntRange's last index is inclusive, but addStyle takes an exclusive end, hence the
        // +1. For example, "ab" in "xAbc" gives the range 1..2, which styles from 1 until 3.
        addStyle(SpanStyle(background = color.copy(alpha = 0.35f)), match.range.first, match.range.last + 1)
    }
}
