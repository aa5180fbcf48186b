/*
 * Interface over backup status and settings, with three commands; callers see state only through
 * read-only StateFlows.
 */
package common

import app.model.BackupPreference
import kotlinx.coroutines.flow.StateFlow
import state.BackupState

/**
 * The app's backup manager as the graph hands it out (MainActivity injects it as
 * BackupRepository): a backup left pending, and whether sync runs on its own.
 */
interface AppHelper {
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once.
     */
    val backupState: StateFlow<BackupState>

    /** The backup settings as stored: last sync, auto sync, network, content changed. */
    val backupSettings: StateFlow<BackupPreference>

    suspend fun runPendingBackup()

    fun setSyncEnabled(enabled: Boolean)

    /** The notes changed: the next backup uploads them. */
    fun sync()
}
