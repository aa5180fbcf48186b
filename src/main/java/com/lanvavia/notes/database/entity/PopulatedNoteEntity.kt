package com.lanvavia.notes.database.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Tasks and media are matched by noteId to the note's id. A note with none gets empty lists.
 */
data class PopulatedNoteEntity(
    @Embedded val note: NoteEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "noteId"
    )
    val tasks: List<TaskEntity>,

    @Relation(
        parentColumn = "id",
        entityColumn = "noteId"
    )
    val mediaList: List<MediaEntity>
)
