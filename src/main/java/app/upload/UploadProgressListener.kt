/*
 * Turns a Drive upload's byte count into a percentage and passes it to a callback that the caller
 * sets after construction.
 */
package app.upload

import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener

/** Hands a Drive upload's progress, in percent of [length] bytes, to [progressCallback]. */
class UploadProgressListener(private val length: Long) : MediaHttpUploaderProgressListener {
    /**
     * A no-op until a callback is assigned, so progress reported earlier is dropped.
     */
    var progressCallback: (Int) -> Unit = {}

    override fun progressChanged(uploader: MediaHttpUploader) {
        // The guard skips reporting when the length is zero or negative and so avoids dividing by
        // zero; 512 of 2048 bytes gives 512*100/2048 = 25.
        if (length > 0) progressCallback((uploader.numBytesUploaded * 100 / length).toInt())
    }
}
