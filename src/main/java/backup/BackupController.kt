package backup

import analytics.Analytics
import android.content.Context
import app.notes.sync.NoteRepository
import app.ui.compose4.trackEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Note
import repository.BackupRepository
import settings.Settings

/**
 * Coordinates note backups and synchronisation.
 */
class BackupController(
    private val dataSource: NoteRepository,
    private val mediaRepository: MediaStorage,
    private val analyticsHelper: Analytics,
    private val settings: Settings,
    private val backupRepository: BackupRepository,
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {

    var enabled: Boolean = true

    /**
     * Persist the provided notes and any media they reference.
     */
    suspend fun backupNotes(notes: List<Note>) {
        // Both media steps must finish before the sync is scheduled, because these calls suspend
        // in order.
        dataSource.saveMediaFor(notes)
        mediaRepository.sync(notes)
        scheduleSync()
    }

    /**
     * Delete media associated with [notes] from disk.
     */
    suspend fun deleteMediaFiles(notes: List<Note>) {
        // Deletion runs on the IO dispatcher. A null media list counts as empty, and media without
        // an id are skipped.
        withContext(ioDispatcher) {
            notes.forEach { note ->
                note.media.orEmpty()
                    .mapNotNull { it.id }
                    .forEach { id -> mediaRepository.delete(id) }
            }
        }
    }

    fun modifiedSince(timestamp: Long): Flow<Note?> {
        return dataSource.queryById(timestamp)
    }

    fun observeNotes(): Flow<List<Note>> {
        return dataSource.getNotes()
    }

    fun scheduleSync() {
        // The sync is launched in the external scope, so this returns at once and callers never
        // wait for the sync or see its errors.
        externalScope.launch { backupRepository.sync() }
    }

    /**
     * Update archived state for [notes].
     */
    suspend fun archiveNotes(notes: List<Note>, archive: Boolean) {
        settings.continuation(notes)
        dataSource.mark(notes, archive)
        scheduleSync()
        analyticsHelper.trackEvent(
            "notes_archive",
            "archive" to archive
        )
    }

    /**
     * Lock or unlock [notes].
     */
    suspend fun lockNotes(lock: Boolean, notes: List<Note>) {
        dataSource.lock(lock, notes)
        scheduleSync()
        analyticsHelper.trackEvent(
            "notes_locked",
            "locked" to lock,
            "count" to notes.size
        )
    }

    /**
     * Move [notes] to the recycle bin or restore them.
     */
    suspend fun recycleNotes(notes: List<Note>, markAsTrash: Boolean) {
        settings.continuation(notes)
        dataSource.trash(notes, markAsTrash)
        scheduleSync()
        // Only one event is sent: "note_recycled" when trashing, "note_restored" when restoring.
        if (markAsTrash) analyticsHelper.trackEvent(
            "note_recycled"
        ) else analyticsHelper.trackEvent("note_restored")
    }
}
