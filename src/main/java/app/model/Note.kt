/*
 * Models a note with its text kept two ways, as markdown content and as HTML, along with state
 * flags, tasks and media. formattedContent rebuilds the editor's annotated text on each read and
 * prefers the HTML form. The secondary constructor builds a plain text note with default state.
 * Implementing Serializable lets a whole note go through Java serialization.
 */
package app.model

import androidx.compose.ui.text.AnnotatedString
import com.mohamedrejeb.richeditor.model.RichTextState
import java.io.Serializable
import kotlinx.datetime.Instant

data class Note(
    val id: Long,
    val title: String,
    val content: String,
    val htmlContent: String,
    val dateCreated: Instant,
    val dateModified: Instant,
    val type: NoteType,
    val category: ColorCategory,
    val isPinned: Boolean,
    val reminderTime: Instant?,
    val taskList: List<Task>,
    val mediaList: List<Media>,
    val isArchived: Boolean,
    val isTrash: Boolean,
    val isLocked: Boolean,
) : Serializable {
    /**
     * The note's rich text as the editor has it: its HTML, or, when it has none, its markdown
     * ([content]).
     */
    val formattedContent: AnnotatedString
        get() = RichTextState().apply { if (htmlContent.isNotEmpty()) setHtml(htmlContent) else setMarkdown(content) }.annotatedString

    /**
     * Builds an unpinned, unarchived, unlocked TEXT note with no category, reminder or tasks.
     * dateModified starts equal to dateCreated. htmlContent defaults to content, so for non-empty
     * content formattedContent parses that text as HTML rather than markdown.
     */
    constructor(
        id: Long,
        title: String,
        content: String,
        htmlContent: String = content,
        dateCreated: Instant,
        mediaList: List<Media>
    ) : this(
        id = id,
        title = title,
        content = content,
        htmlContent = htmlContent,
        dateCreated = dateCreated,
        dateModified = dateCreated,
        type = NoteType.TEXT,
        category = ColorCategory.NONE,
        isPinned = false,
        reminderTime = null,
        taskList = emptyList(),
        mediaList = mediaList,
        isArchived = false,
        isTrash = false,
        isLocked = false
    )
}
