/*
 * Provides the Glance building blocks that the home-screen widgets compose. TaskWidgetNoteState
 * draws a note's title and then hands its body to the NoteListWidget: text notes go to
 * drawTextBlock and every other type to drawTaskList, each with a tap action from
 * createNoteAction. previewText is the single masking rule, shared by NoteTextContent, TaskItem
 * and the note picker, so a locked note's text never reaches the widget.
 */
package app.ui4

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.model.Note
import app.model.NoteType
import app.model.Task
import app.ui.widget.LocalWidgetColors
import app.widget2.BaseNoteWidget.Companion.createNoteAction
import app.widget2.NoteListWidget
import com.lanvavia.notes.R

/** The home-screen widgets' parts (Glance). */

/** One toolbar button: the icon fills its share of the row and runs [action] when tapped. */
@Composable
fun WidgetIconButton(iconRes: Int, modifier: GlanceModifier, action: Action) {
    // The click is added after the caller's modifier, so the caller's size and padding still apply
    // to the icon.
    Image(ImageProvider(iconRes), contentDescription = null, modifier = modifier.clickable(action))
}

/**
 * The text of a note that the widget shows: a locked note's text is hidden behind [count] groups
 * of dots.
 */
fun previewText(count: Int, text: String, isLocked: Boolean): String =
    if (isLocked) "\u2022\u2022\u2022\u2022\u2022\u2022".repeat(count) else text

/** A note widget that has no note yet asks for one. */
@Composable
fun TaskWidgetEmptyState(context: Context) {
    // The message is centred in a box that fills the whole widget.
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The string is read through the given context because Glance Text takes a plain String.
        Text(
            context.getString(R.string.widget_choose_note),
            style = TextStyle(color = LocalWidgetColors.current.onBackground, fontSize = 16.sp, textAlign = TextAlign.Center)
        )
    }
}

/** The small widget's empty state. */
@Composable
fun TaskNoteWidgetEmptyState() {
    // Glance's own LocalContext is named in full; inside a widget composition it supplies the
    // widget's context.
    TaskWidgetEmptyState(androidx.glance.LocalContext.current)
}

/** The small widget's one line: the note's title. */
@Composable
fun TaskNoteTitle(text: String) {
    // Titles longer than two lines are cut off at the second line.
    Text(
        text,
        maxLines = 2,
        style = TextStyle(color = LocalWidgetColors.current.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    )
}

/** The note widget's body: the title, then the note's text or its checklist. */
@Composable
fun TaskWidgetNoteState(note: Note, widget: NoteListWidget) {
    // The text header is shown only for non-empty note text, and it is inside its own
    // group so the later calls keep their slot positions.
    if (note.title.length > 0) {
        // The title is drawn at 20sp in the neutral colour, with 6dp below it before the body.
        val textSize = 20.sp
        val colors = LocalWidgetColors.current
        val color = colors.neutral
        val modifier = GlanceModifier.padding(bottom = 6.dp)
        Text(note.title, modifier, TextStyle(color = color, fontSize = textSize, textAlign = TextAlign.Start))
    }
    val type = note.type
    // Only NoteType.TEXT draws a text block. Every other type draws the task list, and
    // both use an action built from the same note.
    if (type == NoteType.TEXT) {
        // The tap action is built from the whole note, and isLocked is passed on so the text block
        // can mask the content.
        val onClick = createNoteAction(note)
        widget.drawTextBlock(note.content, note.isLocked, onClick)
    } else {
        // Checklists get the same kind of action and lock flag; the task list itself comes from
        // note.taskList.
        val onClick = createNoteAction(note)
        widget.drawTaskList(note.isLocked, note.taskList, onClick)
    }
}

/** The note's text in the widget's list; a tap opens the note. */
@Composable
fun NoteTextContent(content: String, isLocked: Boolean, action: Action) {
    // With a count of 1, a locked note shows exactly one group of dots however long its content
    // is, so its length is not given away either.
    val text = previewText(1, content, isLocked)
    val colors = LocalWidgetColors.current
    val color = colors.onAccentBackground
    val modifier = GlanceModifier.clickable(action)
    Text(text, modifier, TextStyle(color = color, fontSize = 16.sp, textAlign = TextAlign.Start))
}

/** One checklist item: its box, ticked or not, and its title. */
@Composable
fun TaskItem(task: Task, isLocked: Boolean) {
    // The box glyph and its trailing space come before the title; a locked note still shows
    // whether each task is checked, and only the title is masked.
    val box = if (task.isChecked) "\u2611 " else "\u2610 "
    Text(
        box + previewText(1, task.title, isLocked),
        modifier = GlanceModifier.padding(vertical = 2.dp),
        style = TextStyle(color = LocalWidgetColors.current.onAccentBackground, fontSize = 16.sp)
    )
}
