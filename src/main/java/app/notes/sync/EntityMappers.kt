/*
 * Converts notes and tasks between the app model and the Room entities, and re-links media to a
 * note id. Writing a note always stores isChecked as false.
 */
package app.notes.sync

import app.compose.toMedia
import app.model.ColorCategory
import app.model.Media
import app.model.Note
import app.model.NoteType
import app.model.Task
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import com.lanvavia.notes.database.entity.TaskEntity

/**
 * Model to row and back. Enums are stored by name. A row with deletedAt set is a deletion kept
 * for the backup: it never becomes a model, so the notes, tasks and media read back are the live
 * ones.
 */
fun Note.toNoteEntity() = NoteEntity(
    id = id, title = title, content = content, dateCreated = dateCreated, dateModified = dateModified,
    noteType = type.name, category = category.name, isChecked = false, isPinned = isPinned,
    isTrashed = isTrash, isArchived = isArchived, reminder = reminderTime, isLocked = isLocked,
    htmlContent = htmlContent,
)

/**
 * Tasks map field for field in both directions, here and in toTask.
 */
fun Task.toTaskEntity() = TaskEntity(id = id, noteId = noteId, title = title, order = order, isChecked = isChecked)

/**
 * Returns a copy with the new note id; the receiver keeps its old one.
 */
fun Media.withNoteId(noteId: Long) = copy(noteId = noteId)

fun TaskEntity.toTask() = Task(id = id, noteId = noteId, title = title, order = order, isChecked = isChecked)

/**
 * A null htmlContent reads back as an empty string, and a stored type or category name that the
 * enum lacks makes valueOf throw.
 */
fun PopulatedNoteEntity.toNote() = Note(
    id = note.id, title = note.title, content = note.content, htmlContent = note.htmlContent.orEmpty(),
    dateCreated = note.dateCreated, dateModified = note.dateModified, type = NoteType.valueOf(note.noteType),
    category = ColorCategory.valueOf(note.category), isPinned = note.isPinned, reminderTime = note.reminder,
    taskList = tasks.filterNot { it.isDeleted() }.map { it.toTask() },
    mediaList = mediaList.filterNot { it.isDeleted }.map { it.toMedia() },
    isArchived = note.isArchived, isTrash = note.isTrashed, isLocked = note.isLocked,
)

/**
 * A deleted note is dropped whole, before any of its tasks or media are mapped.
 */
fun List<PopulatedNoteEntity>.toNotes() = filterNot { it.note.isDeleted }.map { it.toNote() }
