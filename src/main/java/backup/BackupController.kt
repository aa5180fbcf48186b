package backup

import analytics.Analytics
import android.content.Context
import app.model.Note
import app.notes.sync.NoteRepository
import app.notes.sync.toNote
import app.notes.sync.touchNotes
import app.notes.sync.touchNotesFlagged
import app.ui.compose4.trackEvent
import app.widget2.WidgetUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import scheduler.AlarmScheduler as Settings

/**
 * Coordinates note backups and synchronisation.
 */
class BackupController(
    internal val dataSource: NoteRepository,
    internal val mediaRepository: MediaStorage,
    internal val analyticsHelper: Analytics,
    internal val settings: Settings,
    private val backupRepository: BackupRepository,
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {

    /** While false (an open editor), writes do not mark the notes changed for the backup. */
    var autoSyncEnable: Boolean = true

    /**
     * Saves [new] (over [old], the stored note, or as a new note when null) and returns its id.
     */
    suspend fun saveNote(old: Note?, new: Note): Long = SaveNoteCoroutine(old, new, this)

    /** The note with [id], with its live tasks and media, or null. */
    suspend fun getNote(id: Long): Note? = dataSource.noteDao.getPopulatedNoteById(id)?.toNote()

    fun modifiedSince(timestamp: Long): Flow<Note?> {
        return dataSource.queryById(timestamp)
    }

    fun observeNotes(): Flow<List<Note>> {
        return dataSource.getNotes()
    }

    fun scheduleSync() {
        // The sync is launched in the external scope, so this returns at once and callers never
        // wait for the sync or see its errors.
        if (autoSyncEnable) externalScope.launch { backupRepository.sync() }
        // The home-screen widgets show the notes: every write redraws them.
        externalScope.launch { WidgetUtils.refreshWidgets(context) }
    }

    /**
     * Update archived state for [notes].
     */
    suspend fun archiveNotes(notes: List<Note>, archive: Boolean) {
        settings.cancel(notes)
        touchNotes(notes, dataSource, archive)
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
        settings.cancel(notes)
        touchNotesFlagged(notes, dataSource, markAsTrash)
        scheduleSync()
        // Only one event is sent: "note_recycled" when trashing, "note_restored" when restoring.
        if (markAsTrash) analyticsHelper.trackEvent(
            "note_recycled"
        ) else analyticsHelper.trackEvent("note_restored")
    }
}
