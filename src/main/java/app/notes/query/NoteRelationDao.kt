/*
 * Room data access for notes: reads notes together with their tasks and media, and inserts,
 * upserts and deletes NoteEntity rows. Reads go through a Flow from createFlow or a read-only
 * performSuspending. Writes run in a writable transaction, so a failure rolls back the whole call.
 * fillMedia and fillTasks take a LongSparseArray keyed by note id that already holds a list per
 * key, and they append the matching child rows to those lists. Oversized maps are split by
 * recursiveFetchLongSparseArray, whose RelationFiller callback calls back into the same loader for
 * each batch.
 */
package app.notes.query

import androidx.collection.LongSparseArray
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import converter.InstantConverter
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.coroutines.flow.Flow

class NoteRelationDao(internal val database: RoomDatabase) {

    private val instantConverter = InstantConverter()

    internal val noteDeletionAdapter: app.notes.query.NoteDeletionAdapter = app.notes.query.NoteDeletionAdapter()

    /**
     * Room's upsert tries the insert first and falls back to the update when the insert hits a
     * unique-constraint conflict.
     */
    internal val upsertAdapter = EntityUpsertAdapter<Any>(EntityInserter(this, 1), EntityUpdater(this, 1))

    fun getPopulatedNotes(): Flow<List<PopulatedNoteEntity>> {
        // Emits again whenever any of the three tables changes; the true flag runs each query
        // inside a transaction, so notes and their children come from one snapshot.
        return createFlow(database, true, arrayOf("TaskEntity", "MediaEntity", "NoteEntity"), PopulatedNotesQuery(this, 2))
    }

    /**
     * The note with [id] and its tasks and media, or null when there is none.
     */
    suspend fun getPopulatedNoteById(id: Long): PopulatedNoteEntity? =
        performSuspending(database, true, false, PopulatedNoteByIdQuery(id, this))

    /**
     * Runs NoteDeleteTransaction with kind 0 in one writable transaction; deleteNotes passes kind
     * 1 to the same class.
     */
    suspend fun writeNotes(notes: List<NoteEntity>) {
        performSuspending(database, false, true, NoteDeleteTransaction(this, notes, 0))
    }

    suspend fun deleteNotes(notes: List<NoteEntity>) {
        performSuspending(database, false, true, NoteDeleteTransaction(this, notes, 1))
    }

    /**
     * Inserts the note, or updates the row with its id, and returns the row id.
     */
    suspend fun insertNote(note: NoteEntity): Long =
        performSuspending(database, false, true) { upsertAdapter.upsertAndReturnId(it, note) }

    /** Inserts the notes; a note whose id is stored already is kept as it is and gets id -1. */
    suspend fun insertNotes(notes: List<NoteEntity>): List<Long> =
        performSuspending(database, false, true) { connection ->
            notes.map { note ->
                // Only the id's unique conflict gives -1; any other failure fails the whole insert.
                runCatching { EntityInserter(this, 1).insertAndReturnId(connection, note) }
                    .getOrElse { if (it.message?.contains("unique", ignoreCase = true) == true) -1L else throw it }
            }
        }

    /**
     * The whole list is upserted in one transaction, so a failure on any note rolls back the
     * others.
     */
    suspend fun syncNotes(notes: List<NoteEntity>) {
        performSuspending(database, false, true) { upsertAdapter.upsert(it, notes) }
    }

    /**
     * Fills [map] (keyed by noteId) with MediaEntity rows for those noteIds.
     */
    fun fillMedia(connection: SQLiteConnection, map: LongSparseArray<MutableList<MediaEntity>>) {
        // An empty map issues no query.
        if (map.size() == 0) return
        // Too many keys for one query: fill the map in batches.
        if (map.size() > 999) {
            // The map is split into smaller maps, and each one goes to a RelationFiller, which
            // calls fillMedia again. A batch of 999 keys or fewer then takes the single-query path
            // below.
            recursiveFetchLongSparseArray(map, true, RelationFiller(this, connection, 0))
            return
        }
        // Columns are read by position below, so this order must match the indices 0 to 7.
        val sb = StringBuilder("SELECT `path`,`noteId`,`mimeType`,`mediaType`,`duration`,`dateCreated`,`cloudId`,`deletedAt` FROM `MediaEntity` WHERE `noteId` IN (")
        // For keys 3 and 7 this gives IN (?,?), and the loop then binds 3 to index 1 and 7 to
        // index 2.
        appendPlaceholders(sb, map.size())
        sb.append(")")
        val stmt = connection.prepare(sb.toString())
        var bindIndex = 1
        for (i in 0 until map.size()) {
            stmt.bindLong(bindIndex, map.keyAt(i))
            bindIndex++
        }
        stmt.use {
            val colNoteId = getColumnIndex(stmt, "noteId")
            // Without a noteId column no row can be matched to a note, so the map is left
            // unchanged.
            if (colNoteId == -1) return
            while (stmt.step()) {
                // Each row goes into the list already stored for its noteId; rows whose id is not
                // in the map are skipped.
                val item = map.get(stmt.getLong(colNoteId))
                if (item != null) {
                    // A NULL dateCreated makes the whole load fail with IllegalStateException,
                    // while cloudId and deletedAt may be null.
                    item.add(
                        MediaEntity(
                            path = stmt.getText(0),
                            noteId = stmt.getLong(1),
                            mimeType = stmt.getText(2),
                            mediaType = stmt.getText(3),
                            duration = stmt.getLong(4),
                            dateCreated = InstantConverter.toInstant(if (stmt.isNull(5)) null else stmt.getLong(5))
                                ?: throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL."),
                            cloudId = if (stmt.isNull(6)) null else stmt.getText(6),
                            deletedAt = InstantConverter.toInstant(if (stmt.isNull(7)) null else stmt.getLong(7)),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Fills [map] (keyed by noteId) with TaskEntity rows for those noteIds.
     */
    fun fillTasks(connection: SQLiteConnection, map: LongSparseArray<MutableList<TaskEntity>>) {
        if (map.size() == 0) return
        // Too many keys for one query: fill the map in batches.
        if (map.size() > 999) {
            // Batches as fillMedia does, but with RelationFiller kind 1 routing each batch back
            // here.
            recursiveFetchLongSparseArray(map, true, RelationFiller(this, connection, 1))
            return
        }
        // Positions 0 to 5 are read below; order is truncated to Int, and any non-zero isChecked
        // means true.
        val sb = StringBuilder("SELECT `id`,`noteId`,`title`,`order`,`isChecked`,`deletedAt` FROM `TaskEntity` WHERE `noteId` IN (")
        appendPlaceholders(sb, map.size())
        sb.append(")")
        val stmt = connection.prepare(sb.toString())
        var bindIndex = 1
        for (i in 0 until map.size()) {
            stmt.bindLong(bindIndex, map.keyAt(i))
            bindIndex++
        }
        stmt.use {
            val colNoteId = getColumnIndex(stmt, "noteId")
            if (colNoteId == -1) return
            while (stmt.step()) {
                val item = map.get(stmt.getLong(colNoteId))
                if (item != null) {
                    item.add(
                        TaskEntity(
                            id = stmt.getLong(0),
                            noteId = stmt.getLong(1),
                            title = stmt.getText(2),
                            order = stmt.getLong(3).toInt(),
                            isChecked = stmt.getLong(4).toInt() != 0,
                            deletedAt = InstantConverter.toInstant(if (stmt.isNull(5)) null else stmt.getLong(5)),
                        ),
                    )
                }
            }
        }
    }
}
