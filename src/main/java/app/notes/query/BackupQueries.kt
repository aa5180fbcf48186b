/*
 * Room queries written as extension functions on the two sync controllers, each run through
 * performSuspending on the controller's repository with its SQLiteConnection. Reads run read-only
 * without a transaction, and writes run in a transaction. Task and media inserts hand the whole
 * list to EntityInserter. The rest use the media row's path as the key to find one row, set its
 * cloud id, list the rows marked deleted or delete rows. Each statement prepared here is closed
 * after use, by finally or use, whatever the outcome.
 */
package app.notes.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.TaskEntity
import converter.InstantConverter
import kotlinx.datetime.Instant

/**
 * The queries that the Drive backup runs on the media DAO (SyncController) and the task DAO
 * (TagSyncController).
 */
suspend fun TagSyncController.insertTasks(tasks: List<TaskEntity>) =
    performSuspending(repository, false, true) { connection ->
        EntityInserter(this, 2).insert(connection, tasks)
    }

/**
 * Same path as insertTasks with a different EntityInserter argument; the whole list is written
 * inside one transaction.
 */
suspend fun SyncController.insertMedia(media: List<MediaEntity>) =
    performSuspending(repository, false, true) { connection ->
        EntityInserter(this, 0).insert(connection, media)
    }

suspend fun SyncController.findByPath(path: String): MediaEntity? =
    performSuspending(repository, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM MediaEntity WHERE path=?")
        try {
            statement.bindText(1, path)
            // Column indexes are found by name before any row is read, so the column order in the
            // table does not matter, and a missing column throws at once.
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val noteIdIndex = getColumnIndexOrThrow(statement, "noteId")
            val mimeTypeIndex = getColumnIndexOrThrow(statement, "mimeType")
            val mediaTypeIndex = getColumnIndexOrThrow(statement, "mediaType")
            val durationIndex = getColumnIndexOrThrow(statement, "duration")
            val dateCreatedIndex = getColumnIndexOrThrow(statement, "dateCreated")
            val cloudIdIndex = getColumnIndexOrThrow(statement, "cloudId")
            val deletedAtIndex = getColumnIndexOrThrow(statement, "deletedAt")
            // entity stays null unless a row is found, and it is the block's result once the
            // finally has closed the statement.
            var entity: MediaEntity? = null
            // Only the first matching row is read; with no match the result is null.
            if (statement.step()) {
                val mediaPath = statement.getText(pathIndex)
                val noteId = statement.getLong(noteIdIndex)
                val mimeType = statement.getText(mimeTypeIndex)
                val mediaType = statement.getText(mediaTypeIndex)
                val duration = statement.getLong(durationIndex)
                // isNull is checked first because getLong on a NULL column gives 0, which would be
                // read as a real time.
                val dateCreated = if (statement.isNull(dateCreatedIndex)) null else statement.getLong(dateCreatedIndex)
                // dateCreated is required: a NULL column, or one the converter maps to
                // null, throws, while deletedAt may stay null.
                val created = InstantConverter.toInstant(dateCreated)
                    ?: throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                val cloudId = if (statement.isNull(cloudIdIndex)) null else statement.getText(cloudIdIndex)
                val deletedAt = if (statement.isNull(deletedAtIndex)) null else statement.getLong(deletedAtIndex)
                val deleted = InstantConverter.toInstant(deletedAt)
                entity = MediaEntity(mediaPath, noteId, mimeType, mediaType, duration, created, cloudId, deleted)
            }
            entity
        } finally {
            // Closed even when a getter or the converter throws.
            statement.close()
        }
    }

/**
 * Sets the cloud id on every row with this path, in a transaction.
 */
suspend fun SyncController.updateCloudId(path: String, cloudId: String) =
    performSuspending(repository, false, true) { connection ->
        val statement = connection.prepare("UPDATE MediaEntity SET cloudId=? WHERE path=?")
        try {
            // Bind indexes are 1-based and follow the placeholders: cloudId fills the SET value
            // and path fills the WHERE.
            statement.bindText(1, cloudId)
            statement.bindText(2, path)
            // One step runs the update; no row count is checked, so an unknown path
            // changes nothing.
            statement.step()
        } finally {
            statement.close()
        }
    }

/**
 * Lists the rows with deletedAt set. There is no ORDER BY, so the list order is whatever SQLite
 * returns, and with no such rows the list is empty.
 */
suspend fun SyncController.getDeletedMedia(): List<MediaEntity> =
    performSuspending(repository, true, false) { connection ->
        // This reads only rows whose deletedAt is set. use closes the result even when a
        // row throws part-way.
        connection.prepare("SELECT * FROM MediaEntity WHERE deletedAt IS NOT NULL").use {
            // Resolved once per query, not once per row.
            val _columnIndexOfPath = getColumnIndexOrThrow(it, "path")
        val _columnIndexOfNoteId = getColumnIndexOrThrow(it, "noteId")
        val _columnIndexOfMimeType = getColumnIndexOrThrow(it, "mimeType")
        val _columnIndexOfMediaType = getColumnIndexOrThrow(it, "mediaType")
        val _columnIndexOfDuration = getColumnIndexOrThrow(it, "duration")
        val _columnIndexOfDateCreated = getColumnIndexOrThrow(it, "dateCreated")
        val _columnIndexOfCloudId = getColumnIndexOrThrow(it, "cloudId")
        val _columnIndexOfDeletedAt = getColumnIndexOrThrow(it, "deletedAt")
        val _result = mutableListOf<MediaEntity>()
        // Each step loads one row, and the mapping matches findByPath's column by column.
        while (it.step()) {
            val _item: MediaEntity
            val _tmpPath: String
            _tmpPath = it.getText(_columnIndexOfPath)
            val _tmpNoteId: Long
            _tmpNoteId = it.getLong(_columnIndexOfNoteId)
            val _tmpMimeType: String
            _tmpMimeType = it.getText(_columnIndexOfMimeType)
            val _tmpMediaType: String
            _tmpMediaType = it.getText(_columnIndexOfMediaType)
            val _tmpDuration: Long
            _tmpDuration = it.getLong(_columnIndexOfDuration)
            val _tmpDateCreated: Long?
            if (it.isNull(_columnIndexOfDateCreated)) {
                _tmpDateCreated = null
            } else {
                _tmpDateCreated = it.getLong(_columnIndexOfDateCreated)
            }
            val _tmp: Instant?
            _tmp = InstantConverter.toInstant(_tmpDateCreated)
            val _tmpDateCreated_1: Instant
            if (_tmp != null) {
                _tmpDateCreated_1 = _tmp
            } else {
                // A null dateCreated aborts the whole query, and no partial list is
                // returned.
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            }
            val _tmpCloudId: String?
            if (it.isNull(_columnIndexOfCloudId)) {
                _tmpCloudId = null
            } else {
                _tmpCloudId = it.getText(_columnIndexOfCloudId)
            }
            val _tmpDeletedAt: Instant?
            val _tmpDeletedAt_1: Long?
            if (it.isNull(_columnIndexOfDeletedAt)) {
                _tmpDeletedAt_1 = null
            } else {
                _tmpDeletedAt_1 = it.getLong(_columnIndexOfDeletedAt)
            }
            _tmpDeletedAt = InstantConverter.toInstant(_tmpDeletedAt_1)
            _item =
                MediaEntity(_tmpPath,_tmpNoteId,_tmpMimeType,_tmpMediaType,_tmpDuration,_tmpDateCreated_1,_tmpCloudId,_tmpDeletedAt)
            _result.add(_item)
        }
        _result
        }
    }

/**
 * Removes every row with this path; an unknown path removes nothing and raises no error.
 */
suspend fun SyncController.deleteByPath(path: String) =
    performSuspending(repository, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM MediaEntity WHERE path=?")
        try {
            statement.bindText(1, path)
            // A single step runs the DELETE, and the result of step is not read.
            statement.step()
        } finally {
            statement.close()
        }
    }
