/*
 * Marks the backup manager synced in a background launch that is not awaited, requests a backup
 * only while connected, then refreshes the widgets.
 */
package backup

import app.notes.sync.markSynced
import app.sync.requestBackup
import app.widget2.WidgetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BackupController.ShutdownCoroutine() {
    val backupManager = backupService as BackupManager
    backupManager.scope.launch(Dispatchers.IO) {
        backupManager.markSynced()
    }

    if (isConnected) {
        requestBackup(backupService)
    }

    WidgetUtils.refreshWidgets(context)
}
