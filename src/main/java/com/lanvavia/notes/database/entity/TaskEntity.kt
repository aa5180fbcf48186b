/*
 * A Room row for one checklist item of a note, with its position, checked state and soft-delete
 * timestamp.
 */
package com.lanvavia.notes.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

@Entity
data class TaskEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val noteId: Long,
    val title: String,
    val order: Int,
    val isChecked: Boolean,
    val deletedAt: Instant? = null,
) {
    /**
     * A row counts as deleted once deletedAt holds any instant.
     */
    fun isDeleted(): Boolean = deletedAt != null
}
