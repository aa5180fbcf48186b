/*
 * Defines the note table row: content, dates, category and several status flags, plus an optional
 * reminder, lock, HTML content and deletion time, each stored in a named column.
 */
package com.lanvavia.notes.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * The id defaults to zero so that, with autoGenerate, each insert gets a fresh id.
 * PopulatedNoteEntity matches tasks and media to this id through their noteId.
 */
@Entity(tableName = "NoteEntity")
data class NoteEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo("title")
    val title: String,
    @ColumnInfo(name = "content")
    val content: String,
    @ColumnInfo(name = "dateCreated")
    val dateCreated: Instant,
    @ColumnInfo(name = "dateModified")
    val dateModified: Instant,
    @ColumnInfo(name = "noteType")
    val noteType: String,
    @ColumnInfo(name = "category")
    val category: String,
    @ColumnInfo(name = "isChecked")
    val isChecked: Boolean,
    @ColumnInfo(name = "isPinned")
    val isPinned: Boolean,
    @ColumnInfo(name = "isTrashed")
    val isTrashed: Boolean,
    @ColumnInfo(name = "isArchived")
    val isArchived: Boolean,
    @ColumnInfo(name = "reminder")
    val reminder: Instant? = null,
    @ColumnInfo(name = "isLocked")
    val isLocked: Boolean = false,
    @ColumnInfo(name = "htmlContent")
    val htmlContent: String? = null,

    @ColumnInfo(name = "deletedAt")
    val deletedAt: Instant? = null
) {
    /**
     * True once deletedAt holds a time. This is separate from the isTrashed flag.
     */
    val isDeleted: Boolean
        get() = deletedAt != null
}
