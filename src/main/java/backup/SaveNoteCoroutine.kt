/*
 * Saves an edited or new note and returns its id. A new note gets a nanosecond-time id and is
 * upserted. For an existing note, the id is kept, and tasks or media missing from the new version
 * go to SaveTasksCoroutine and SaveMediaCoroutine. Their media files are then queued for deletion
 * before the note is upserted. Analytics and a sync request follow in both cases.
 */
package backup

import app.model.MediaType.AUDIO
import app.model.MediaType.IMAGE
import app.model.Note
import app.notes.sync.SaveMediaCoroutine
import app.notes.sync.SaveTasksCoroutine
import app.notes.sync.upsertNote
import app.notes.sync.withNoteId
import app.ui.compose4.trackEvent
import kotlinx.coroutines.withContext

suspend fun SaveNoteCoroutine(
    originalNote: Note?,
    newNote: Note,
    controller: BackupController,
): Long {
    val backupRepository = controller.dataSource
    // noteId is whatever upsertNote returns in each branch, which is not necessarily the id set on
    // the copy.
    val noteId = if (originalNote == null) {
        val newNoteId = System.nanoTime()
        val noteToInsert = newNote.copy(id = newNoteId)
        withContext(backupRepository.dispatcher) {
            upsertNote(noteToInsert, backupRepository)
        }
    } else {
        val noteToUpdate = newNote.copy(id = originalNote.id)
        val newNoteTaskIds = newNote.taskList.map { it.id }.toSet()
        // Media is matched by path, not by id, so an item whose path changed counts as removed.
        val newMediaIds = newNote.mediaList.map { it.path }.toSet()

        val tasksToDelete = originalNote.taskList
            .filter { it.id !in newNoteTaskIds }
            .map { it.copy(noteId = noteToUpdate.id) }

        val mediaToDelete = originalNote.mediaList
            .filter { it.path !in newMediaIds }
            .map { it.withNoteId(noteToUpdate.id) }

        // Removed tasks and media are marked deleted, tagged with the kept note id, before the note
        // itself is upserted.
        withContext(backupRepository.dispatcher) {
            SaveTasksCoroutine(tasksToDelete, backupRepository).run()
        }

        withContext(backupRepository.dispatcher) {
            SaveMediaCoroutine(mediaToDelete, backupRepository).run()
        }

        controller.mediaRepository.enqueueMediaList(mediaToDelete)

        withContext(backupRepository.dispatcher) {
            upsertNote(noteToUpdate, backupRepository)
        }
    }

    // runCatching keeps an analytics failure from stopping the sync request and the return of the
    // id.
    runCatching {
        controller.analyticsHelper.trackEvent(
            "note_saved",
            "titleCount" to newNote.title.length,
            "noteCount" to newNote.content.length,
            "color" to newNote.category.name,
            "isPinned" to newNote.isPinned,
            "taskCount" to newNote.taskList.size,
            "hasReminder" to (newNote.reminderTime != null),
            "imagesCount" to newNote.mediaList.count {
                it.type == IMAGE
            },
            "audioCount" to newNote.mediaList.count {
                it.type == AUDIO
            }
        )
    }

    controller.scheduleSync()
    return noteId
}
