package notes

import analytics.Analytics
import android.content.Context
import app.model.BackupNetwork
import app.model.BackupPreference
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import backup.MediaStorage
import common.AppHelper
import dao.DeletedMediaDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import scheduler.AlarmScheduler
import state.BackupState
import state.IdleState

/**
 * The singleton backup manager. It keeps the backup settings in the "_backup_files_" preferences
 * that the Drive sync (backup.BackupSyncer) reads; that sync is not in the build yet, so a pending
 * backup stays pending here and the state stays idle. The stores and services it is given are the
 * ones that sync works on.
 */
class NotesManager(
    context: Context,
    mediaStorage: MediaStorage,
    alarmScheduler: AlarmScheduler,
    noteDao: NoteRelationDao,
    taskDao: TagSyncController,
    mediaDao: SyncController,
    deletedMediaDao: DeletedMediaDao,
    analytics: Analytics,
) : AppHelper {
    private val prefs = context.getSharedPreferences("_backup_files_", Context.MODE_PRIVATE)

    override val backupState = MutableStateFlow<BackupState>(IdleState)

    override val backupSettings = MutableStateFlow(readSettings())

    /** Defaults as the sync reads them: never synced reads as now, auto sync on, Wi-Fi. */
    private fun readSettings() = BackupPreference(
        syncTime = Instant.fromEpochMilliseconds(prefs.getLong("_last_sync_time_", System.currentTimeMillis())),
        autoSyncEnable = prefs.getBoolean("_auto_sync_enable_", true),
        backupOver = BackupNetwork.valueOf(prefs.getString("_backup_over_", "WIFI")!!),
        hasContentChange = prefs.getBoolean("_has_content_changed_", false),
    )

    override suspend fun runPendingBackup() {
    }

    /** A missing key reads as enabled, as the sync's own reads default to true. */
    override fun setSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("_auto_sync_enable_", enabled).apply()
        backupSettings.value = readSettings()
    }

    override fun sync() {
        prefs.edit().putBoolean("_has_content_changed_", true).apply()
        backupSettings.value = readSettings()
    }
}
