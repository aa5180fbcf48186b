/*
 * Holds one immutable set of backup settings, plus a shared default instance.
 */
package app.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class BackupPreference(
    val syncTime: Instant,
    val autoSyncEnable: Boolean,
    val backupOver: BackupNetwork,
    val hasContentChange: Boolean,
) {
    companion object {
        /**
         * syncTime is read once, when the companion first initializes, so every use of DEFAULT
         * shares that instant.
         */
        val DEFAULT = BackupPreference(
            syncTime = Clock.System.now(),
            autoSyncEnable = true,
            backupOver = BackupNetwork.WIFI,
            hasContentChange =  false
        )
    }
}
