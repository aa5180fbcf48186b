/*
 * Turns each source note into entities and saves them in one batch. Every note, its tasks and its
 * media get the current instant as deletedAt, and its tasks and media get the note's id as noteId.
 * Entities collect in three lists first, so each DAO is called just once.
 */
package app.notes.sync

import app.compose.toMediaEntity
import app.model.Note
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.datetime.Clock

internal class SaveNotesCoroutine internal constructor(
    private val sourceNotes: List<Note>,
    private val sync: NoteRepository
) {
    internal suspend fun run() {
        val notes = ArrayList<NoteEntity>()
        val taskList = ArrayList<TaskEntity>()
        val mediaList = ArrayList<MediaEntity>()
        sourceNotes.forEach { note ->
            val media = note.mediaList.map { it.toMediaEntity() }.map {
                it.copy(noteId = note.id, deletedAt = Clock.System.now())
            }
            val tasks = note.taskList.map { it.toTaskEntity() }.map {
                it.copy(noteId = note.id, deletedAt = Clock.System.now())
            }
            // Each now() reads the clock anew, so deletedAt and dateModified may differ
            // slightly.
            val noteEntity = note.toNoteEntity().copy(
                deletedAt = Clock.System.now(),
                dateModified = Clock.System.now()
            )
            taskList.addAll(tasks)
            mediaList.addAll(media)
            notes.add(noteEntity)
        }
        // Notes are written before tasks and media. An empty source list still makes all three
        // calls, each with an empty list.
        sync.noteDao.syncNotes(notes)
        sync.taskDao.syncTags(taskList)
        sync.mediaDao.syncNotes(mediaList)
    }
}
