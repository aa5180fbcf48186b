/*
 * Deletes one Drive file by id and signals success by setting a shared boolean flag. Any
 * exception, including a missing Drive service, is logged and leaves the flag unchanged.
 */
package app.drive

import android.util.Log
import kotlin.jvm.internal.Ref

class DeleteFileCoroutine(
    private val repository: DriveProvider,
    private val fileId: String,
    private val deletedRef: Ref.BooleanRef
) {
    suspend fun invoke() {
        try {
            repository.recordOperation()
            repository.getDriveService()!!.files().delete(fileId).execute()
            deletedRef.element = true
        } catch (e: Exception) {
            Log.e("DriveProvider", "logError: ", e)
        }
    }
}
