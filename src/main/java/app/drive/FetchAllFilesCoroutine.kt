/*
 * Lists every non-folder file in the given spaces by following Drive page tokens and gathers all
 * pages into one list. Each page request records one operation on the provider. Any failure,
 * including a missing Drive service, comes back as a failed Result instead of being thrown.
 */
package app.drive

import com.google.api.services.drive.model.File

class FetchAllFilesCoroutine(
    private val repository: DriveProvider,
    private val spaces: String
) {
    suspend fun invoke(): Result<List<File>> {
        val files = runCatching {
            val drive = repository.getDriveService()!!

            val allFiles = mutableListOf<File>()

            var pageToken: String? = null

            do {
                repository.recordOperation()

                val result = drive.files().list()
                    .setQ("mimeType != 'application/vnd.google-apps.folder'")
                    .setSpaces(spaces)
                    .setFields("*")
                    .setPageToken(pageToken)
                    .execute()

                allFiles += result.files

                // A null token marks the last page, so a listing of three pages makes exactly
                // three requests.
                pageToken = result.nextPageToken

                logDebug("getAllFiles, pageToken: $pageToken and files: ${result.files.joinToString { it.name }}")
            } while (pageToken != null)

            allFiles
        }

        // On failure the logged size is null, because getOrNull returns null.
        logDebug("fetchAllFiles, OK[${files.isSuccess}] found ${files.getOrNull()?.size} files")

        return files
    }
}
