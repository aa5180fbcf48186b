package notes

import android.content.Context
import common.AppHelper

/**
 * The singleton backup manager. It keeps the backup settings in the "_backup_files_" preferences
 * that the Drive sync (backup.BackupSyncer) reads; that sync is not in the build yet, so a pending
 * backup stays pending here.
 */
class NotesManager(context: Context) : AppHelper {
    private val prefs = context.getSharedPreferences("_backup_files_", Context.MODE_PRIVATE)

    override suspend fun runPendingBackup() {
    }

    /** A missing key reads as enabled, as the sync's own reads default to true. */
    override fun setSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("_auto_sync_enable_", enabled).apply()
    }
}
