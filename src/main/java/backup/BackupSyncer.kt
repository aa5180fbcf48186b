/*
 * Backs up notes to Google Drive as one JSON file plus their image and audio files, and restores
 * them when the account changes. An integer status code in SharedPreferences tracks the work: -1
 * or 1 means the note JSON still has to be restored, 2 means media still has to be downloaded, 3
 * means an upload is pending, and 0 means nothing is pending. requestSync runs one sync at a time
 * on a single-lane IO dispatcher behind a mutex, and the internal step methods are meant for those
 * sync coroutines. Transfer progress is published through backupStateFlow as a TransferState whose
 * total always equals its file-name list size.
 */
package backup

import analytics.Analytics
import android.content.Context
import android.webkit.MimeTypeMap
import com.google.api.services.drive.model.File
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import app.notes.sync.toNotes
import dao.DeletedMediaDao
import app.notes.query.SyncController as MediaDao
import app.notes.query.NoteRelationDao as NoteDao
import app.notes.query.TagSyncController as TaskDao
import app.notes.query.deleteByPath
import app.notes.query.findByPath
import app.notes.query.getDeletedMedia
import app.notes.query.insertMedia
import app.notes.query.insertTasks
import app.notes.query.updateCloudId
import app.drive.DriveProvider
import app.drive.DriveManager as SignInProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.drive.logDebug
import app.compose.toMedia
import app.model.BackupNetwork
import app.model.BackupPreference as BackupSettings
import scheduler.AlarmScheduler as NoteRepository
import state.BackupState
import state.IdleState
import notes.state.LoadProgress as TransferProgress
import notes.state.Loading as TransferState
import notes.state.LoadReason as TransferType
import app.ui.compose4.trackEvent
import app.util.isNetworkAvailable
import backup.MediaStorage as MediaRepository
import kotlin.time.TimeSource

/**
 * Implements BackupRepository on top of the DriveProvider and DriveManager singletons, which must
 * be set before construction or the field initializers throw IllegalStateException.
 */
class BackupSyncer(
    internal val context: Context,
    private val mediaRepository: MediaRepository,
    private val noteRepository: NoteRepository,
    private val noteDao: NoteDao,
    private val taskDao: TaskDao,
    private val mediaDao: MediaDao,
    deletedMediaDao: DeletedMediaDao,
    internal val analytics: Analytics
): BackupRepository {

    /**
     * Lets handleAccountSwitch reset the status to -1 on its first call in this instance even
     * without force.
     */
    private var syncStarted = false
    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the sync loop or other
     * launches in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Single-lane view of IO, so sync bodies launched by requestSync never run in parallel with
     * each other.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Separate single-lane view used only by the account collector in startSyncLoop.
     */
    private val syncDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val driveProvider = checkNotNull(DriveProvider.instance) { "DriveProvider not initialized" }
    private val signInProvider = checkNotNull(SignInProvider.instance) { "SignInProvider not initialized" }
    @JvmField
    val prefs = context.getSharedPreferences("_backup_files_", Context.MODE_PRIVATE)
    private val notesFileName = "ac_notes_notepad.json"
    internal val backupStateFlow = MutableStateFlow<BackupState>(IdleState)
    override val backupState: StateFlow<BackupState> = backupStateFlow
    @JvmField
    val networkPrefFlow = MutableStateFlow(BackupSettings.DEFAULT)
    val networkPref: StateFlow<BackupSettings> = networkPrefFlow
    override val backupSettings get() = networkPref
    internal val syncIntervalMs = 2000
    private var syncLoop: Job? = null
    private val syncRun = Mutex()

    // Kept in a field: SharedPreferences only holds listeners weakly.
    private val syncListener = SyncPrefsListener(this@BackupSyncer).also {
        // Runs during construction, so it relies on scope, syncLoop and signInProvider being
        // declared above this field and already initialized.
        startSyncLoop()
    }.also {
        prefs.registerOnSharedPreferenceChangeListener(it)
    }

    // Status -1 or 1: the note file still has to be restored, 2: media still has to be downloaded.
    internal suspend fun resumePendingBackup() {
        // A missing key defaults to -1, so a first run on a device is treated as needing a
        // restore.
        when (prefs.getInt("_backup_status_code_", -1)) {
            -1, 1 -> {
                // With no known note file id there is nothing to restore and the status becomes 0;
                // otherwise the download result is stored, so a failed parse (1) is retried next
                // time.
                setStatusCode(
                    prefs.getString("_note_json_file_id_", null)?.let {
                        downloadNoteJson(it)
                    } ?: 0
                )
            }
            // Retries only the media step; the notes were already saved before status 2 was
            // written.
            2 -> setStatusCode(downloadMedia())
        }
    }

    /**
     * A signed-in email that differs from the stored one triggers a restore for the new account;
     * force, or the first call in this instance, triggers one for the same account.
     */
    internal fun handleAccountSwitch(force: Boolean) {
        val email = signInProvider.accountFlow.value?.email
        if (email != null && email != prefs.getString("_last_singin_email_", null)) {
            val hadEmail = prefs.getString("_last_singin_email_", null) != null
            // Dropping the cached file id makes ensureNoteFileId look the notes file up again
            // under the new account.
            prefs.edit().putString("_last_singin_email_", email).remove("_note_json_file_id_").apply()
            setStatusCode(-1)
            // Only counted as a switch when an earlier email was stored, so a first sign-in is not
            // reported.
            if (hadEmail) analytics.trackEvent("backup_account_switched")
        } else if (force || !syncStarted) {
            syncStarted = true
            setStatusCode(-1)
        }
    }

    internal suspend fun uploadNotesIfChanged() {
        val status = prefs.getInt("_backup_status_code_", -1)
        // Uploads when an earlier upload failed (3), or when content changed and nothing is
        // pending (0); while a restore step is pending (-1, 1, 2) local changes are not uploaded.
        if (status == 3 || (prefs.getBoolean("_has_content_changed_", false) && status == 0)) {
            // Cleared before uploading; a failed upload returns 3, which makes the next call retry
            // regardless of this flag.
            setContentChanged(false)
            val fileId = prefs.getString("_note_json_file_id_", null)
            setStatusCode(uploadNoteJson(fileId))
        }
    }

    internal suspend fun deleteTrashedMedia() {
        val media = mediaDao.getDeletedMedia()
        media.forEach { item ->
            val cloudId = item.cloudId ?: return@forEach
            val start = TimeSource.Monotonic.markNow()
            val deleted = driveProvider.deleteFile(cloudId)
            val elapsed = start.elapsedNow()
            analytics.trackEvent("backup_delete_media", "success" to deleted, "time" to elapsed.toString())
            // The local row goes only after Drive confirms the delete, so failed deletes are tried
            // again on the next run.
            if (deleted) {
                mediaDao.deleteByPath(item.path)
            }
        }
    }

    /**
     * Removes notes deleted at least 14 days ago whose media has no Drive copy; e.g. a note
     * deleted 15 days ago with only local media is removed, but one with any uploaded file is
     * kept.
     */
    internal suspend fun purgeOldDeletedNotes() {
        val now = Clock.System.now()
        val notesToDelete: ArrayList<NoteEntity> = ArrayList<NoteEntity>()
        val mediaToDelete: ArrayList<MediaEntity> = ArrayList<MediaEntity>()
        val deletedNotes = noteDao.getPopulatedNotes().first()
        deletedNotes.forEach {
            val note = it.note
            val hasCloudId = it.mediaList.any { media -> media.cloudId != null }
            // Notes that were never deleted have no deletedAt and are skipped.
            val deletedAt = note.deletedAt
            if (deletedAt != null && (now - deletedAt).inWholeDays >= 14L && !hasCloudId) {
                notesToDelete.add(note)
                mediaToDelete.addAll(it.mediaList)
            }
        }
        val media = mediaToDelete
        // The purged notes' media is handed to the media repository before the note rows are
        // deleted.
        mediaRepository.enqueueMediaList(media.map { it.toMedia() })
        noteDao.deleteNotes(notesToDelete)
    }

    internal fun saveLastSyncTime(time: Long) {
        prefs.edit().putLong("_last_sync_time_", time).apply()
    }

    /**
     * Returns true at once if a file id is cached; otherwise looks the notes file up by name and
     * caches its id on success.
     */
    internal suspend fun ensureNoteFileId(): Boolean {
        if (prefs.getString("_note_json_file_id_", null) != null) return true
        val start = TimeSource.Monotonic.markNow()
        val fileInfo = driveProvider.fetchFile(notesFileName)
        val latency = start.elapsedNow()
        val isUploaded = fileInfo.isSuccess
        analytics.trackEvent("backup_fetch_note_json", "success" to isUploaded, "time" to latency.toString())
        return isUploaded.also {
            if (it) prefs.edit().putString("_note_json_file_id_", fileInfo.getOrNull()?.id).apply()
        }
    }

    /**
     * Returns 0 when done or there are no media files, and 2 when listing or any download failed,
     * so resumePendingBackup retries the media step.
     */
    private suspend fun downloadMedia(): Int {
        val fetchStart = TimeSource.Monotonic.markNow()
        val files = listImageAndAudioFiles()
        val fetchTime = fetchStart.elapsedNow()
        analytics.trackEvent(
            "backup_fetch_media",
            "success" to (files != null),
            "time" to fetchTime.toString(),
            "count" to files?.size
        )
        if (files == null) return 2
        if (files.isEmpty()) return 0
        // Resets progress; updateBackupState then sets total to the number of listed files.
        setDownloadingFiles(files) { TransferProgress.EMPTY }
        var hasFailed = false
        files.forEach { file ->
            setDownloadingFiles { it.copy(current = it.current + 1) }
            val fileName = file.name
            var fileType = file.mimeType
            val extension = fileName.substringAfterLast(".")
            if (fileType == null || fileType == "*/*") {
                val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                fileType = contentType
            }
            if (fileType == null) return@forEach
            val destinationFile = mediaRepository.createMediaFile(file.name, fileType) ?: return@forEach
            val cachedMedia = mediaDao.findByPath(destinationFile.path)
            // Downloads only files that a restored, non-deleted media row points to and that are
            // not already on disk, so a retry skips files already fetched.
            if (cachedMedia != null && !cachedMedia.isDeleted && !destinationFile.exists()) {
                logDebug("cachedMedia: $cachedMedia")
                if (destinationFile.createNewFile()) {
                    val start = TimeSource.Monotonic.markNow()
                    val downloadedFile = driveProvider.downloadFile(file.id, destinationFile) { fraction ->
                        setDownloadingFiles { it.copy(fraction = fraction) }
                    }
                    val elapsed = start.elapsedNow()
                    analytics.trackEvent(
                        "backup_download_media",
                        "success" to !hasFailed,
                        "time" to elapsed.toString(),
                        "mimeType" to fileType,
                        "size" to file.size
                    )
                    if (downloadedFile.isFailure) {
                        hasFailed = true
                    }
                }
            }
        }
        return if (hasFailed) 2 else 0
    }

    /**
     * Returns 1 if the notes file cannot be fetched or parsed, 0 if it holds no notes, otherwise
     * the media step's result.
     */
    private suspend fun downloadNoteJson(fileId: String): Int {
        setDownloadingFiles()
        val start = TimeSource.Monotonic.markNow()
        val result = parseNoteJson(fileId)
        val elapsed = start.elapsedNow()
        analytics.trackEvent("backup_download_note_json", "success" to result.isSuccess, "time" to elapsed.toString())
        val notes = result.getOrNull() ?: return 1
        if (notes.isEmpty()) {
            return 0
        }
        val saveStart = TimeSource.Monotonic.markNow()
        saveBackedUpNotes(notes)
        val saveTime = saveStart.elapsedNow()
        analytics.trackEvent(
            "backup_saved_notes",
            "success" to true,
            "time" to saveTime.toString(),
            "count" to notes.size
        )
        // Written before media download starts, so an interruption resumes at the media step
        // instead of inserting the notes again.
        setStatusCode(2)
        return downloadMedia()
    }

    /**
     * Returns null when listing fails, which callers treat differently from an empty list.
     */
    private suspend fun listImageAndAudioFiles(): List<File>? {
        val files = driveProvider.listFiles().getOrNull() ?: return null
        return files.filter {
            it.mimeType.startsWith("image") || it.mimeType.startsWith("audio")
        }
    }

    private suspend fun parseNoteJson(fileId: String): Result<List<PopulatedNoteEntity>> {
        var json: String? = null
        // TypeToken keeps the List element type for Gson, which erasure would otherwise lose.
        val type = object : TypeToken<List<PopulatedNoteEntity>>() {}.type
        // json is captured outside runCatching so a parse failure logs the raw text, while a
        // failed fetch logs "Json is null".
        return kotlin.runCatching {
            json = driveProvider.fetchJson(fileId).getOrThrow()
            Gson().fromJson<List<PopulatedNoteEntity>>(json, type)
        }.onFailure {
            Firebase.crashlytics.log(json ?: "Json is null")
            Firebase.crashlytics.recordException(it)
        }
    }

    fun getBackupNetworkType(): BackupNetwork {
        // An unknown stored name makes valueOf throw IllegalArgumentException.
        return prefs.getString("_backup_over_", "WIFI")?.let { BackupNetwork.valueOf(it) } ?: BackupNetwork.WIFI
    }

    private suspend fun saveBackedUpNotes(notes: List<PopulatedNoteEntity>) {
        val noteEntities = ArrayList<NoteEntity>()
        val tasks = ArrayList<TaskEntity>()
        val media = ArrayList<MediaEntity>()
        for (entity in notes) {
            noteEntities.add(entity.note)
            tasks.addAll(entity.tasks)
            media.addAll(entity.mediaList)
        }
        // Tasks and media are kept only for notes whose ids are in the list insertNotes returns.
        val noteIds = noteDao.insertNotes(noteEntities)
        val insertedTasks = tasks.filter { noteIds.contains(it.noteId) }
        // Media of saved notes gets a new local path; media without a resolvable file is dropped.
        val insertedMedia = media.mapNotNull { item ->
            if (!noteIds.contains(item.noteId)) return@mapNotNull null
            var mimeType: String? = item.mimeType
            if (mimeType == null || mimeType == "*/*") {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.name.substringAfterLast("."))
            }
            val file = mimeType?.let { mediaRepository.createMediaFile(item.name, it) }
            // The new local path is what downloadMedia later matches with findByPath to decide
            // which files to fetch.
            file?.let { item.copy(path = it.path) }
        }
        val insertedNotes = notes.filter { noteIds.contains(it.note.id) }.toNotes()
        taskDao.insertTasks(insertedTasks)
        mediaDao.insertMedia(insertedMedia)
        noteRepository.restoreNotes(insertedNotes)
    }

    fun setStatusCode(code: Int) {
        // apply writes to disk in the background, but later reads through prefs see the new value
        // at once.
        prefs.edit().putInt("_backup_status_code_", code).apply()
    }

    fun setContentChanged(changed: Boolean) {
        prefs.edit().putBoolean("_has_content_changed_", changed).apply()
    }

    /**
     * Starts a sync only when idle, signed in and online; otherwise the request is logged and
     * dropped.
     */
    fun requestSync(force: Boolean) {
        val state = backupState.value
        val account = signInProvider.accountFlow.value
        if (state is IdleState && account != null && context.isNetworkAvailable()) {
            // One run at a time: a request that comes while a run is under way is dropped too (a
            // queued one would run later than asked, a forced one undoing a pending upload's status 3).
            scope.launch(dispatcher) { if (syncRun.tryLock()) try { syncLambda(force) } finally { syncRun.unlock() } }
            return
        }
        logDebug("cannot sync")
    }

    /**
     * Files null keeps the current name list; the default transform leaves progress unchanged.
     */
    fun setDownloadingFiles(files: List<File>? = null, transform: (TransferProgress) -> TransferProgress = { it }) {
        updateBackupState(TransferType.DOWNLOADING, files?.map { it.name }, transform)
    }

    /**
     * Progress carries over only from an existing TransferState; e.g. a download of 3 files with
     * current+1 from EMPTY yields current 1 and total 3.
     */
    internal fun updateBackupState(reason: TransferType, list: List<String>?, transform: (TransferProgress) -> TransferProgress) {
        val newState = backupState.value as? TransferState
        val oldBackupSize = newState?.progress ?: TransferProgress.EMPTY
        val oldList = list ?: newState?.files ?: emptyList()
        val backupState = TransferState(reason, transform(oldBackupSize).copy(total = oldList.size), oldList)
        backupStateFlow.value = backupState
    }

    /** Reloads the sync settings, then syncs now and whenever the account changes. */
    fun startSyncLoop() {
        scope.launch(block = LoadSyncStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Cancelling the earlier collector keeps repeated calls from stacking collectors that each
        // request syncs.
        syncLoop?.cancel()
        syncLoop = scope.launch(syncDispatcher) {
            // The account flow is a StateFlow, so collect runs once at once for the current
            // account and again on each change.
            signInProvider.accountFlow.collect {
                requestSync(false)
            }
        }
    }

    fun setUploadingFiles(files: ArrayList<java.io.File>? = null, transform: (TransferProgress) -> TransferProgress = { it }) {
        updateBackupState(TransferType.UPLOADING, files?.map { it.name }, transform)
    }

    /**
     * Returns 3 when there are no notes or the JSON upload fails, else the media upload's result;
     * a null fileId lets the provider create the file.
     */
    private suspend fun uploadNoteJson(fileId: String?): Int {
        setUploadingFiles()
        val notes = noteDao.getPopulatedNotes().firstOrNull() ?: return 3
        val start = TimeSource.Monotonic.markNow()
        val file = driveProvider.uploadJson(notes, notesFileName, "appDataFolder", fileId) {}
        val elapsed = start.elapsedNow()
        val isSuccess = file.isSuccess
        analytics.trackEvent("backup_upload_note_json", "success" to isSuccess, "time" to elapsed.toString())
        val uploaded = file.getOrNull() ?: return 3
        // Caches the uploaded file's id so later uploads go to that file.
        prefs.edit().putString("_note_json_file_id_", uploaded.id).apply()
        val files = ArrayList<java.io.File>()
        notes.forEach {
            // Only media with no cloud id and not deleted is uploaded, so files uploaded earlier
            // are skipped.
            files.addAll(it.mediaList.filter { it.cloudId == null && !it.isDeleted }.map { java.io.File(it.path) })
        }
        return uploadMediaFiles(files)
    }

    /**
     * Empty input returns 0 without touching progress; any failed file returns 3 so the upload
     * runs again.
     */
    private suspend fun uploadMediaFiles(files: ArrayList<java.io.File>): Int {
        if (files.isEmpty()) return 0
        setUploadingFiles(files) { TransferProgress.EMPTY }
        val start = TimeSource.Monotonic.markNow()
        val fileUploadInfo = driveProvider.uploadMediaFiles(
            files,
            { setUploadingFiles { progress -> progress.copy(current = progress.current + 1) } },
            { file, cloudId -> mediaDao.updateCloudId(file.path, cloudId) }
        )
        val elapsed = start.elapsedNow()
        analytics.trackEvent(
            "backup_upload_media",
            "success" to (fileUploadInfo.failedCount == 0),
            "time" to elapsed.toString(),
            "success" to fileUploadInfo.uploadedCount,
            "failed" to fileUploadInfo.failedCount
        )
        return if (fileUploadInfo.failedCount == 0) 0 else 3
    }

    override suspend fun runPendingBackup() {
        // Always a non-forced request, so handleAccountSwitch is not forced here.
        requestSync(false)
    }

    override fun setSyncEnabled(enabled: Boolean) {
        // Stores the auto-sync flag that the preference listener reacts to.
        prefs.edit().putBoolean("_auto_sync_enable_", enabled).apply()
    }

    override fun sync() {
        // Launches the sync marker coroutine in the main scope without waiting for it.
        scope.launch(block = MarkSyncedCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
