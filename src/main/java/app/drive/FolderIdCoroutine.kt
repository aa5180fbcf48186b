/*
 * Searches the given spaces page by page for a non-trashed folder named folderName and writes its
 * id into the shared reference cell. Each page costs one recorded operation. The loop stops at the
 * first match or when the pages run out, which leaves null in the cell.
 */
package app.drive

import com.google.api.services.drive.Drive
import kotlin.jvm.internal.Ref

class FolderIdCoroutine(
    private val repository: DriveProvider,
    private val drive: Drive,
    private val folderName: String,
    private val spaces: String,
    private val folderIdRef: Ref.ObjectRef<String?>
) {
    suspend fun invoke() {
        var pageToken: String? = null
        var foundId: String?

        do {
            repository.recordOperation()

            // Quotes and backslashes in the name are escaped for the Drive query syntax
            val result = drive.files().list()
                .setQ("name='${folderName.replace("\\", "\\\\").replace("'", "\\'")}' and mimeType='application/vnd.google-apps.folder' and trashed=false")
                .setSpaces(spaces)
                .setFields("nextPageToken, files(name, id)")
                .setPageToken(pageToken)
                .execute()

            // The name is checked again in code, so only an exact string match counts.
            foundId = result.files.firstOrNull { it.name == folderName }?.id

            // The cell is overwritten on every page, so it holds null until a match appears.
            folderIdRef.element = foundId

            if (foundId != null) {
                // Clearing the token on a match is what ends the loop early.
                pageToken = null
            } else {
                pageToken = result.nextPageToken
            }

            logDebug("getFolderId, folderId: $foundId | pageToken: $pageToken")

        } while (pageToken != null)
    }
}
