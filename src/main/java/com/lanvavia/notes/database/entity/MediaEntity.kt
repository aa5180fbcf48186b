package com.lanvavia.notes.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * The file path is the key, so two rows never share a path. noteId is indexed for lookups by
 * note.
 */
@Entity(tableName = "MediaEntity")
data class MediaEntity(
    @PrimaryKey
    @ColumnInfo("path")
    val path: String,
    @ColumnInfo(name = "noteId", index = true)
    val noteId: Long,
    @ColumnInfo(name = "mimeType")
    val mimeType: String,
    @ColumnInfo(name = "mediaType")
    val mediaType: String,
    @ColumnInfo(name = "duration")
    val duration: Long,
    @ColumnInfo(name = "dateCreated")
    val dateCreated: Instant,

    @ColumnInfo(name = "cloudId")
    val cloudId: String? = null,
    @ColumnInfo(name = "deletedAt")
    val deletedAt: Instant? = null
) {
    /**
     * Text after the last slash, e.g. "a/b/c.jpg" gives "c.jpg". A path with no slash is returned
     * whole.
     */
    val name: String
        get() = path.substringAfterLast("/")

    val isDeleted: Boolean
        get() = deletedAt != null
}
