/*
 * Builds a BackupViewModel for one folder id from the app component's note service and repository.
 */
package app.backup.ui

import app.di.ProviderHolderI
import backup.BackupRepository

/** BackupViewModel's assisted factory: the holder ActivityScope maps to the view model (SwitchingProvider id 13). */
typealias BackupViewModelFactory = ProviderHolderI

/** Builds the image viewer's view model for the note [folderId]; DispatchFunction kind 10's lines. */
fun BackupViewModelFactory.create(folderId: Long): BackupViewModel {
    val component = provider.appComponent
    return BackupViewModel(
        folderId,
        component.createNoteService(),
        component.providerL.get() as BackupRepository
    )
}
