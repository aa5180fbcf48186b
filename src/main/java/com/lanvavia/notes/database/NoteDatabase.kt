/*
 * Declares the notes Room database; the Room-generated subclass implements its four abstract
 * accessors, which callers use to reach the note, task, media and deleted-media DAOs.
 */
package com.lanvavia.notes.database

import androidx.room.RoomDatabase
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import dao.DeletedMediaDao

/**
 * The notes database, note_db; Room builds it as [NoteDatabase_Impl].
 */
abstract class NoteDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteRelationDao

    abstract fun taskDao(): TagSyncController

    abstract fun mediaDao(): SyncController

    abstract fun deletedMediaDao(): DeletedMediaDao
}
