/*
 * Carries the image list read from the note; prints as Success.
 */
package app.backup.ui

import app.model.Media

data class SuccessState(
    val images: List<Media>
) : SyncStatus {
    override fun toString(): String = "Success(images=$images)"
}
