/*
 * Runs one backup sync pass. Unless uploadImmediately is set, it first checks the auto-sync
 * preference and the chosen backup network. It then publishes FETCHING, uploads changed notes and
 * starts the cleanup of media and deleted notes in the background. Whether the pass succeeds or
 * fails, it waits out the sync interval, restarts the sync loop and returns to IdleState. If
 * content changed and the last status code is 0, it asks for another sync.
 */
package backup

import app.ui.compose4.trackEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.BackupNetwork
import network.isWifiConnected
import app.util.isNetworkAvailable
import state.IdleState
import notes.state.SyncState
import app.drive.logDebug

internal suspend fun BackupSyncer.syncLambda(uploadImmediately: Boolean) {
    // An immediate upload skips the preference check and the network check.
    if (!uploadImmediately) {
        if (!prefs.getBoolean("_auto_sync_enable_", true)) {
            logDebug("auto sync is disabled or backup over network is different.")
            return
        }
        // Stops when the backup type is CELLULAR and no network is connected, or WIFI and the
        // device is not on Wi-Fi.
        if ((getBackupNetworkType() == BackupNetwork.CELLULAR && !context.isNetworkAvailable()) ||
            (getBackupNetworkType() == BackupNetwork.WIFI && !isWifiConnected(context))
        ) {
            logDebug("auto sync is disabled or backup over network is different.")
            return
        }
    }
    analytics.trackEvent("backup_sync_start")
    val time = System.currentTimeMillis()
    try {
        updateBackupState(SyncState.FETCHING, null) { it }
        saveLastSyncTime(time)
        handleAccountSwitch(uploadImmediately)
        // Pending backups and uploads run only when ensureNoteFileId returns true.
        if (ensureNoteFileId()) {
            resumePendingBackup()
            uploadNotesIfChanged()
            // The cleanup runs on its own coroutine in scope, so this pass does not wait for it,
            // and its errors are only logged.
            scope.launch(Dispatchers.IO) {
                try {
                    deleteTrashedMedia()
                    purgeOldDeletedNotes()
                } catch (e: Exception) {
                    logDebug(e.toString())
                }
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        logDebug(e.toString())
    } finally {
        // keep at least syncIntervalMs between the start of two syncs
        val timeLeft = syncIntervalMs - (System.currentTimeMillis() - time)
        // Example: with a 60000 ms interval and a 15000 ms pass, timeLeft is 45000 and the pass
        // waits that long.
        if (timeLeft > 0) {
            delay(timeLeft)
        }
        saveLastSyncTime(System.currentTimeMillis())
        startSyncLoop()
        backupStateFlow.value = IdleState
    }
    analytics.trackEvent("backup_sync_finish")
    // Both flags are read after the pass, so content changed during it triggers a follow-up with
    // the same uploadImmediately.
    if (prefs.getBoolean("_has_content_changed_", false) &&
        prefs.getInt("_backup_status_code_", -1) == 0
    ) {
        requestSync(uploadImmediately)
    }
}
