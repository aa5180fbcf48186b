/*
 * Looks up a folder and uploads JSON files into it, returning the upload's Result.
 */
package app.drive

import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun CoroutineScope.backupSyncer(
    driveProvider: DriveProvider,
    name: String,
    parentId: String,
    files: List<File>,
    notes: String,
    st: String
): Result<Any?> {
    return try {
        // A null folder id throws here through !!, and only that NullPointerException becomes
        // Result.failure; other exceptions propagate.
        val folderId = driveProvider.queryFiles(name, parentId)!!
        driveProvider.uploadJson(
            jsonFiles = files,
            folderId = folderId,
            symbol = notes,
            url = st,
            callback = ItemProgress(this, 3)
        )
    } catch (error: NullPointerException) {
        Result.failure(error)
    }
}
