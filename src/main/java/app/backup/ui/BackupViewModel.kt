package app.backup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import backup.BackupController
import backup.BackupRepository
import app.model.Media
import app.model.MediaType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class BackupViewModel(
    folderId: Long,
    val backup: BackupController,
    backupRepository: BackupRepository
) : ViewModel() {

    // The note's images (TransformingCollector's last kind); a null note gives an empty list.
    val state: StateFlow<SyncStatus> = backup.modifiedSince(folderId)
        .map { note -> SuccessState(note?.mediaList?.filter { it.type == MediaType.IMAGE } ?: emptyList()) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SyncStatus.Idle
        )

    val images = ArrayList<Media>()
    val preferences = backupRepository.backupState

    init {
        // This runs after the initializers above, so modifiedSince has already been called
        // when autoSyncEnable is set to false.
        backup.autoSyncEnable = false
    }
}

/** The viewer's state: Idle until the note's images are read, then a SuccessState. */
interface SyncStatus {
    object Idle : SyncStatus
}
