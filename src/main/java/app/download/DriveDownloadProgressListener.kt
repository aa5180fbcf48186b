/*
 * Turns a Google API client download's progress into whole percent for a settable callback.
 */
package app.download

import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener

/** Hands a Drive download's progress, in percent, to [progressCallback]. */
class DriveDownloadProgressListener : MediaHttpDownloaderProgressListener {
    /**
     * Starts as a no-op, so progress reported before a callback is set is dropped.
     */
    var progressCallback: (Int) -> Unit = {}

    override fun progressChanged(downloader: MediaHttpDownloader) {
        // progress is a fraction from 0 to 1, so 0.427 times 100 is 42.7, truncated to 42.
        progressCallback((downloader.progress * 100).toInt())
    }
}
