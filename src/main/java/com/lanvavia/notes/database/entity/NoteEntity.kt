package com.lanvavia.notes.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * An id of 0 lets Room assign the next id on insert.
 */
@Entity(tableName = "NoteEntity")
data class NoteEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo("title")
    val title: String,
    @ColumnInfo(name = "content")
    val content: String,
    @ColumnInfo(name = "date_created")
    val dateCreated: Instant,
    @ColumnInfo(name = "date_modified")
    val dateModified: Instant,
    @ColumnInfo(name = "note_type")
    val noteType: String,
    @ColumnInfo(name = "category")
    val category: String,
    @ColumnInfo(name = "is_checked")
    val isChecked: Boolean,
    @ColumnInfo(name = "is_pinned")
    val isPinned: Boolean,
    @ColumnInfo(name = "is_trashed")
    val isTrashed: Boolean,
    @ColumnInfo(name = "is_archived")
    val isArchived: Boolean,
    @ColumnInfo(name = "reminder")
    val reminder: Instant? = null,
    @ColumnInfo(name = "is_locked")
    val isLocked: Boolean = false,
    @ColumnInfo(name = "html_content")
    val htmlContent: String? = null,

    @ColumnInfo(name = "deleted_at")
    val deletedAt: Instant? = null
) {
    /**
     * True once deleted_at holds a time. This is separate from the is_trashed flag.
     */
    val isDeleted: Boolean
        get() = deletedAt != null
}
