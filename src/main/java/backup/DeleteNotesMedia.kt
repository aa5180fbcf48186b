package backup

import app.model.Note
import app.notes.sync.saveNotes
import app.ui.compose4.trackEvent
import kotlinx.coroutines.withContext

suspend fun BackupController.DeleteNotesMedia(notes: List<Note>) {
    val backupRepository = dataSource
    settings.enqueueMediaList(notes)
    withContext(backupRepository.dispatcher) {
        saveNotes(notes, backupRepository)
    }

    // Media of every deleted note is queued only after the notes are saved.
    val mediaToDelete = notes.flatMap { it.mediaList }
    mediaRepository.enqueueMediaList(mediaToDelete)
    scheduleSync()
    analyticsHelper.trackEvent("note_deleted")
}
