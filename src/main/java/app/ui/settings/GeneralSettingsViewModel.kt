/*
 * Wraps the backup manager for its settings screen. The AppHelper passed in is cast to
 * BackupSyncer once, at construction. Its state and network preference are exposed as fields, and
 * each action hands work to that manager, either directly or as a coroutine in its scope.
 */
package app.ui.settings

import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.model.BackupNetwork
import app.preferences.UserPreference
import backup.BackupOverCoroutine
import backup.BackupSyncer
import backup.ToggleAutoSyncCoroutine
import common.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model of the backup screen (app.signin.SettingsScreen, which knows it as
 * SettingsViewModel): the backup's state and settings, and what its controls do.
 */
class GeneralSettingsViewModel(
    val prefDataSource: UserPreference,
    val analyticsHelper: Analytics,
    val backupRepository: AppHelper,
) : ViewModel() {
    /**
     * Construction fails with ClassCastException unless backupRepository is a BackupSyncer.
     */
    @JvmField
    val manager = backupRepository as BackupSyncer

    /**
     * Read once when the view model is built, so every caller sees the same object.
     */
    @JvmField
    val syncState = manager.backupState

    @JvmField
    val backupPreference = manager.networkPref

    fun toggleAutoSync() {
        // Loading runs in the manager's own scope on the IO dispatcher, not on the
        // caller's thread.
        manager.scope.launch(Dispatchers.IO, block = ToggleAutoSyncCoroutine(manager, null) as suspend CoroutineScope.() -> Unit)
    }

    fun sync() {
        manager.requestSync(true)
    }

    fun setBackupOver(record: BackupNetwork) {
        val repository = manager
        // The record task runs on Dispatchers.IO in the repository's scope, not the
        // caller's.
        repository.scope.launch(
            Dispatchers.IO,
            block = BackupOverCoroutine(repository, record, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
