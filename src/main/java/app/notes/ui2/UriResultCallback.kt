/*
 * Routes a picker or activity result to the stored two-argument callback, and kind picks how the
 * raw result is read: a single image Uri, a File turned into a Uri, a document-scanner
 * ActivityResult, or a plain Uri. Kind 2 and the default branch reset AppState.isPickerOpen, while
 * kinds 0 and 1 leave it alone.
 */
package app.notes.ui2

import android.net.Uri
import androidx.activity.result.ActivityResult
import app.AppState
import app.model.MediaType
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File

class UriResultCallback(
    private val callback: Function2<Any?, Any?, Unit>,
    val kind: Int
) : Function1<Any?, Any> {


    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                val uris = uri?.let {
                    val wrapInList =
                        listOf(it)
                    MediaType.IMAGE.let { mediaType ->
                        callback(wrapInList, mediaType)
                    }
                }
                // A null uri skips the callback and returns Unit; otherwise the callback's own
                // result is returned.
                return uris ?: Unit
            }

            1 -> {
                val file = p1 as File

                val uri: Uri = Uri.fromFile(file)

                // An empty string is the first callback argument here, unlike kinds 0 and 2, which
                // pass a list and MediaType.IMAGE.
                callback("", uri)
                return Unit
            }

            2 -> {
                val mediaUris = p1 as ActivityResult
                // Only RESULT_OK (-1) is handled. isPickerOpen is reset whatever the result.
                if (mediaUris.resultCode == -1) {
                    val scanResult =
                        mediaUris.data?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")
                    val extractSelectedUris =
                        scanResult?.pages?.map { it.imageUri } ?: emptyList()
                    // A missing extra or a result with no pages yields an empty list, and then the
                    // callback is not called.
                    if (extractSelectedUris.isNotEmpty()) {
                        callback(extractSelectedUris, MediaType.IMAGE)
                    }
                }
                AppState.isPickerOpen = false
                return Unit
            }

            else -> {
                val uri = p1 as Uri?
                val uriInvoke =
                    uri?.let {
                        callback("", uri)
                    }
                AppState.isPickerOpen = false
                // As in kind 0, a null uri skips the callback and Unit is returned.
                return uriInvoke ?: Unit
            }
        }
    }
}
