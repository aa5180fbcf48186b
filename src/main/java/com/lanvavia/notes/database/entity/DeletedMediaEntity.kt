/*
 * Table of bare cloud ids; the id is the primary key, so each appears once.
 */
package com.lanvavia.notes.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DeletedMediaEntity")
data class DeletedMediaEntity(
    @PrimaryKey
    @ColumnInfo(name = "cloudId")
    val cloudId: String
)
