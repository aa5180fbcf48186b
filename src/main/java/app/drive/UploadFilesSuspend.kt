/*
 * Uploads each file into a folder found through the provider, reports per-file progress and
 * results, and returns counts of successes and failures. Any exception, including the one thrown
 * by the cancellation checks, is logged and ends the loop early. The summary then holds only the
 * counts reached so far.
 */
package app.drive

import android.util.Log
import app.dispatch.LambdaDispatcher
import app.flow.UploadListener
import app.sync.UploadSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File

suspend fun CoroutineScope.uploadFilesSuspend(
    driveProvider: DriveProvider,
    name: String,
    parentId: String,
    files: ArrayList<File>,
    onProgress: LambdaDispatcher,
    recorder: UploadListener,
): UploadSummary {
    var uploadedCount = 0
    var failedCount = 0

    try {
        val folderId = driveProvider.queryFiles(
            name = name,
            mimeType = parentId,
        )!!
            if (!isActive) {
                throw IllegalArgumentException("Uploading is cancelled")
            }

            for (file in files) {
                // Checked before each file, so cancellation is noticed only between uploads.
                if (!isActive) {
                    throw IllegalArgumentException("Uploading is cancelled")
                }


                // Reports 0 before the upload starts, and later fractions arrive through
                // DriveUiLambda tag 0.
                onProgress.invoke(file, 0f)
                val result = driveProvider.uploadFile(
                    file,
                    folderId,
                    ItemProgress(this, 2),
                    DriveUiLambda(0, onProgress, file)
                )


                // Each file's outcome goes to the recorder, with null on failure, and bumps
                // exactly one counter.
                result.onSuccess { driveFile ->

                    recorder.onUploaded(file, driveFile)
                    uploadedCount++
                }.onFailure { exception ->
                    recorder.onUploaded(file, null)
                    failedCount++
                }
            }


    } catch (exception: Exception) {
        Log.e("DriveProvider", "logError: ", exception)
    }

    return UploadSummary(uploadedCount, failedCount)
}
