/*
 * Looks up a Drive folder by name and parent, and creates it only when the lookup finds nothing.
 * The folder id goes back to the caller through a shared reference cell, not a return value. Any
 * exception is logged, and the cell keeps the last value written to it.
 */
package app.drive

import android.util.Log
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref

class CreateFolderCoroutine(
    private val drive: Drive,
    private val folderName: String,
    private val parentId: String?,
    private val folderIdRef: Ref.ObjectRef<String?>,
    private val repository: DriveProvider
) {
    suspend fun invoke() {
        try {
            folderIdRef.element = repository.getFolderId(folderName, parentId)

            logDebug("createFolder, folderId: ${folderIdRef.element}")

            // A found id ends the call here, so a second folder with the same name is never
            // created.
            if (folderIdRef.element != null) return

            // One operation is recorded, and only on the path that actually creates a folder.
            repository.recordOperation()

            val folderMetadata = File().apply {
                name = folderName
                mimeType = "application/vnd.google-apps.folder"
                // With a null parentId no parents are set, so Drive places the folder at its
                // default location.
                if (parentId != null) parents = listOf(parentId)
            }

            // Only id and name are requested back, and the id is what gets stored in the cell.
            val folder = drive.files().create(folderMetadata)
                .setFields("id, name")
                .execute()

            logDebug("createFolder, created: $folder")

            folderIdRef.element = folder.id
        } catch (e: Exception) {
            Log.e("DriveProvider", "logError: ", e)
        }
    }
}
