package backup

import app.ui.compose4.trackEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.BackupNetwork
import network.isNetworkConnected
import notes.state.IdleState
import notes.state.SyncState
import util.Logs

internal suspend fun BackupSyncer.syncLambda(uploadImmediately: Boolean) {
    // An immediate upload skips both the auto-sync and network checks. If the preference was never
    // stored, auto sync counts as enabled.
    if (!uploadImmediately) {
        if (!prefs.getBoolean("_auto_sync_enable_", true)) {
            Logs.log("auto sync is disabled or backup over network is different.")
            return
        }
        // Stops when the backup type is CELLULAR and a network is connected, or WIFI and none is.
        if ((backupNetworkType == BackupNetwork.CELLULAR && isNetworkConnected(context)) ||
            (backupNetworkType == BackupNetwork.WIFI && !isNetworkConnected(context))
        ) {
            Logs.log("auto sync is disabled or backup over network is different.")
            return
        }
    }
    analytics.trackEvent("backup_sync_start")
    val time = System.currentTimeMillis()
    try {
        updateBackupState(SyncState.FETCHING, null) {}
        saveDateOfLastSync(time)
        handleAccountSwitch(uploadImmediately)
        if (ensureNoteFileId()) {
            uploadPendingFile()
            uploadNotesIfChanged()
            // Cloud cleanup is not awaited. Its errors are only logged, not sent to Crashlytics.
            scope.launch(Dispatchers.IO) {
                try {
                    deleteDeletedFilesFromCloud()
                    deleteOldBin()
                } catch (e: Exception) {
                    Logs.log(e)
                }
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Logs.log(e)
    } finally {
        // keep at least SYNC_FREQ_MILLIS between the start of two syncs
        val timeLeft = SYNC_FREQ_MILLIS - (System.currentTimeMillis() - time)
        // A sync that ran longer than the interval gives a negative value, so there is no delay.
        // With an interval of 60000 and a 15000 ms sync, the wait is 45000.
        if (timeLeft > 0) {
            delay(timeLeft)
        }
        saveDateOfLastSync(System.currentTimeMillis())
        start()
        _syncState.value = IdleState
    }
    analytics.trackEvent("backup_sync_finish")
    // Missing keys default to false and -1, so they never start the follow-up upload.
    if (prefs.getBoolean("_has_content_changed_", false) &&
        prefs.getInt("_backup_status_code_", -1) == 0
    ) {
        uploadNow(uploadImmediately)
    }
}
