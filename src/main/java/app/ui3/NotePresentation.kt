/*
 * Derives what a note preview needs from one Note through property initialisers. These run top to
 * bottom, so later values can read earlier ones.
 */
package app.ui3

import android.content.res.Resources
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.model.Media
import app.model.MediaType
import app.model.Note
import app.model.NoteType
import app.model.Task
import app.text.NoteTextBuilder
import app.notes.util.NoteUtils
import com.lanvavia.notes.R

class NotePresentation(
    val note: Note,
    val resources: Resources,
) {
    val images = arrayListOf<Media>()

    init {
        note.mediaList.forEach { media ->
            if (media.type == MediaType.IMAGE) {
                images.add(media)
            }
        }
    }

    val isTextMode = note.isLocked
    val checklist = if (isTextMode) emptyList<Media>() else images
    /**
     * Tasks are ordered by position and at most five are kept: seven tasks at positions 0 to 6
     * leave those at 0 to 4, and each title goes through formatTitle.
     */
    val items = ArrayList<Task>(
        note.taskList.sortedBy { it.position }
            .take(5)
            .map { it.copy(title = NoteUtils.formatTitle(1, it.title, note.isLocked)) },
    )
    /**
     * A locked note gets its content formatted into a plain value with the cursor at the end; any
     * other note has formattedContent set directly.
     */
    val textField = NoteTextBuilder().apply {
        if (isTextMode) {
            val text = NoteUtils.formatTitle(3, note.content, false)
            setValue(TextFieldValue(text, TextRange(text.length)))
        } else {
            setContent(note.formattedContent)
        }
    }.build()
    val isPlainText = note.type == NoteType.TEXT
    val hasItems = checklist.isNotEmpty()
    val hasTitle = note.content.isNotEmpty()
    val hasAudio = note.mediaList.any { it.type == MediaType.AUDIO }
    val hasReminder = note.reminderTime != null
    val isBlank = hasItems &&
        note.title.isEmpty() &&
        !hasTitle &&
        items.isEmpty() &&
        !hasAudio &&
        !hasReminder
    val hasContent = hasTitle || items.isNotEmpty()
    /**
     * When the title is empty, a note that has audio but no content, tasks or checklist shows the
     * bracketed sound_recording string.
     */
    val label = note.title.ifEmpty {
        when {
            hasAudio && !hasContent && !hasItems -> "[" + resources.getString(R.string.sound_recording) + "]"
            images.isNotEmpty() && isTextMode -> "[" + resources.getString(R.string.image) + "]"
            else -> ""
        }
    }
    val hasLabel = label.isNotEmpty()
}
