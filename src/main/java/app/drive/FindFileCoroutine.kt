/*
 * Finds a file by exact name inside one parent folder and returns the most recently modified
 * match, or null when there is none. Failures are logged and still returned as a failed Result.
 */
package app.drive

import android.util.Log
import com.google.api.services.drive.model.File

class FindFileCoroutine(
    private val repository: DriveProvider,
    private val fileName: String,
    private val parentId: String,
    private val spaces: String
) {
    suspend fun invoke(): Result<File?> = runCatching {
        repository.recordOperation()

        // Quotes and backslashes in the name are escaped for the Drive query syntax
        val result = repository.getDriveService()!!.files().list()
            .setQ("name = '${fileName.replace("\\", "\\\\").replace("'", "\\'")}' and '$parentId' in parents")
            .setSpaces(spaces)
            .setOrderBy("modifiedTime desc")
            .setFields("*")
            .execute()

        // Only the first page is read, and the newest-first ordering makes its first entry the
        // latest of any same-named files.
        result
            .files
            .firstOrNull()
    }.onFailure { Log.e("DriveProvider", "logError: ", it) }
}
