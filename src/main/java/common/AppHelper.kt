package common

/**
 * The app's backup manager as the graph hands it out (MainActivity injects it as
 * BackupRepository): a backup left pending, and whether sync runs on its own.
 */
interface AppHelper {
    suspend fun runPendingBackup()

    fun setSyncEnabled(enabled: Boolean)
}
