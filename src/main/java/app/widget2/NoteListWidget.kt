/*
 * Shows one note in a widget. With no note it draws a tappable placeholder; otherwise it draws the
 * note on a category-themed background, and tapping it opens the note. drawTextBlock and
 * drawTaskList wrap a note's text or tasks in LazyListContent for a LazyColumn, and the widget
 * passes itself to TaskWidgetNoteState.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.model.Note
import app.model.Task
import app.ui.widget.LocalWidgetColors
import app.ui.widget.ColorPicker as WidgetTheme
import app.ui.compose4.backgroundImage
import app.ui4.TaskWidgetEmptyState
import app.ui4.TaskWidgetNoteState

class NoteListWidget : BaseNoteWidget() {
    @Composable
    override fun drawContent(appWidgetId: Int, note: Note?) {
        if (note == null) {
            drawEmptyState(appWidgetId)
        } else {
            WidgetTheme(note.category) { drawNoteItem(note) }
        }
    }

    @Composable
    fun drawEmptyState(appWidgetId: Int) {
        val context = LocalContext.current
        val colors = LocalWidgetColors.current
        // The empty state is drawn outside WidgetTheme, so its colors come from LocalWidgetColors
        // with no note category applied. Tapping it opens WidgetProviderActivity with this
        // widget's id.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .backgroundImage(2131230850, colors.accentBackground)
                .clickable(BaseNoteWidget.createWidgetAction(appWidgetId))
                .padding(12.dp)
        ) { TaskWidgetEmptyState(context) }
    }

    @Composable
    fun drawNoteItem(note: Note) {
        val colors = LocalWidgetColors.current
        // Padding leaves out the bottom, so the content can reach the widget's lower edge.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .backgroundImage(2131230850, colors.background)
                .clickable(BaseNoteWidget.createNoteAction(note))
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
        ) {
            TaskWidgetNoteState(note, this@NoteListWidget)
        }
    }

    @Composable
    fun drawTextBlock(
        content: String,
        isLocked: Boolean,
        action: Action
    ) {
        val modifier = GlanceModifier.fillMaxWidth()
        LazyColumn(
            modifier = modifier,
            content = remember(content, isLocked, action) {
                LazyListContent(content, isLocked, action)
            }
        )
    }

    @Composable
    fun drawTaskList(
        isLocked: Boolean,
        taskList: List<Task>,
        action: Action
    ) {
        val modifier = GlanceModifier.fillMaxWidth()
        LazyColumn(
            modifier = modifier,
            content = remember(isLocked, taskList, action) {
                LazyListContent(taskList, action, isLocked)
            }
        )
    }
}
