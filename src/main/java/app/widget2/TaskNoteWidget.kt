/*
 * Shows only a one-line title for a note. When there is no note it draws a tappable placeholder;
 * otherwise it draws the text on the category's themed background, and tapping it opens the note.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import app.model.Note
import app.model.NoteType
import app.ui.widget.LocalWidgetColors
import app.ui.widget.ColorPicker as WidgetTheme
import app.ui.compose4.backgroundImage
import app.ui4.TaskNoteTitle
import app.ui4.TaskNoteWidgetEmptyState
import app.ui4.previewText

class TaskNoteWidget : BaseNoteWidget() {
    @Composable
    override fun drawContent(appWidgetId: Int, note: Note?) {
        if (note == null) {
            drawEmptyState(appWidgetId)
        } else {
            WidgetTheme(note.category) { drawNoteTitle(note) }
        }
    }

    @Composable
    fun drawEmptyState(appWidgetId: Int) {
        val modifier = GlanceModifier.fillMaxSize()
        Box(
            modifier = modifier.backgroundImage(2131230850, null).clickable(
                BaseNoteWidget.createWidgetAction(appWidgetId)
            )
        ) { TaskNoteWidgetEmptyState() }
    }

    @Composable
    fun drawNoteTitle(note: Note) {
        val noteTitle = note.title
        // Picks the text in this order: a non-empty title; for a task note, a preview of the first
        // task's title, or null when there are no tasks; otherwise a preview of the content. For
        // example, a task note with an empty title and tasks "Milk" and "Eggs" shows the preview
        // of "Milk".
        val noteContent = if (noteTitle.length > 0) {
            noteTitle
        } else if (note.type == NoteType.TASK) {
            note.taskList.firstOrNull()?.title?.let { previewText(1, it, note.isLocked) }
        } else {
            previewText(1, note.content, note.isLocked)
        }
        val colors = LocalWidgetColors.current
        // orEmpty turns the no-task case into an empty title rather than skipping the title.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .backgroundImage(2131230850, colors.background)
                .clickable(BaseNoteWidget.createNoteAction(note))
                .padding(12.dp)
        ) { TaskNoteTitle(noteContent.orEmpty()) }
    }
}
