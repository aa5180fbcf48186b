package app.backup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import backup.BackupController
import backup.BackupManager
import app.backup.BackupRepository
import app.model.Media
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class BackupViewModel(
    folderId: Long,
    val backup: BackupController,
    backupRepository: BackupRepository
) : ViewModel() {

    val state: StateFlow<SyncStatus> = backup.queryEntitiesSince(folderId)
        .map { SuccessState(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SyncStatus.Idle
        )

    val images = ArrayList<Media>()
    val preferences = (backupRepository as BackupManager).backupState

    init {
        // This runs after the initializers above, so queryEntitiesSince has already been called
        // when backupEnabled is set to false.
        backup.backupEnabled = false
    }
}
