package dao

import androidx.room.RoomDatabase

/**
 * DAO of the DeletedMediaEntity table (cloud ids of media to delete from the backup).
 */
class DeletedMediaDao(private val database: RoomDatabase)
