/*
 * Removes notes: cancels them through settings, runs SaveNotesCoroutine on the data source's
 * dispatcher, queues every note's media files for background deletion, then schedules a sync and
 * tracks the event.
 */
package backup

import app.model.Note
import app.notes.sync.SaveNotesCoroutine
import app.ui.compose4.trackEvent
import kotlinx.coroutines.withContext

suspend fun BackupController.DeleteNotesMedia(notes: List<Note>) {
    val backupRepository = dataSource
    settings.cancel(notes)
    withContext(backupRepository.dispatcher) {
        SaveNotesCoroutine(notes, backupRepository).run()
    }

    val mediaToDelete = notes.flatMap { it.mediaList }
    mediaRepository.enqueueMediaList(mediaToDelete)
    scheduleSync()
    analyticsHelper.trackEvent("note_deleted")
}
