/*
 * Describes one media item linked by noteId to a note; cloudId may be null.
 */
package app.model

import kotlinx.datetime.Instant

data class Media(
    val path: String,
    val noteId: Long,
    val mimeType: String,
    val type: MediaType,
    val dateCreated: Instant,
    val duration: Long,
    val cloudId: String?,
)
