/*
 * A fun interface, so a Kotlin lambda can serve as the callback.
 */
package app.progress

/** A file transfer's progress, in percent. */
fun interface OnFileProgressCallback {
    fun onProgress(progress: Int)
}
