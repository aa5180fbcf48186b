package app.notes.query

import androidx.collection.LongSparseArray
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.common.AppHelpers
import app.common.AppHelpers2
import app.compose.ComposeUtils
import app.notes.converter.InstantConverter
import app.notes.util.PlaceholderUtil
import app.notes.util.StatementUtil
import app.ui.IconPaths
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reads notes with their media and tasks, and writes notes.
 */
class NoteRelationDao(private val database: RoomDatabase) {

    private val instantConverter = InstantConverter()

    private val noteDeletionAdapter: app.notes.query.NoteDeletionAdapter = app.notes.query.NoteDeletionAdapter()

    private val upsertAdapter = EntityUpsertAdapter<NoteEntity>(NoteInsertAdapter(this, 1), NoteUpdateAdapter(this, 1))

    fun observeNotesWithDetails(): Flow<List<NoteWithDetails>> {
        // These are the three tables the populated query reads.
        return ComposeUtils.observeTables(database, arrayOf("TaskEntity", "MediaEntity", "NoteEntity"), PopulatedNotesQuery(this, 2))
    }

    suspend fun writeNotes(notes: ArrayList<NoteEntity>) {
        // The transaction is exclusive and read-write, so the steps in NoteDeleteTransaction
        // commit or fail together.
        AppHelpers.runInTransaction(database, NoteDeleteTransaction(this, notes, 0), isReadOnly = false, isExclusive = true)
    }

    /**
     * Fills [map] (keyed by noteId) with MediaEntity rows for those noteIds.
     */
    fun fillMedia(connection: SQLiteConnection, map: LongSparseArray<MutableList<MediaEntity>>) {
        // An empty map would produce "IN ()", which is invalid SQL, so no query is run.
        if (map.size() == 0) return
        // Too many keys for one query: fill the map in batches.
        if (map.size() > 999) {
            // 999 is SQLite's long-standing default limit on bound parameters. Each batch comes
            // back through fillMedia via RelationFiller kind 0.
            AppHelpers2.forEachBatch(map, RelationFiller(this, connection, 0))
            return
        }
        val sb = IconPaths.createBuilder("SELECT `path`,`noteId`,`mimeType`,`mediaType`,`duration`,`dateCreated`,`cloudId`,`deletedAt` FROM `MediaEntity` WHERE `noteId` IN (")
        // There is one placeholder per key, so 3 keys bind parameters 1 to 3.
        PlaceholderUtil.appendPlaceholders(map.size(), sb)
        sb.append(")")
        val stmt = connection.prepare(sb.toString())
        // SQLite parameter indices start at 1.
        var bindIndex = 1
        for (i in 0 until map.size()) {
            stmt.bindLong(bindIndex, map.keyAt(i))
            bindIndex++
        }
        stmt.use {
            val colNoteId = StatementUtil.getColumnIndex(stmt, "noteId")
            // Without a noteId column, the map is left unchanged.
            if (colNoteId == -1) return
            while (stmt.step()) {
                // Rows are appended to lists already in the map. A noteId that has no entry is
                // skipped.
                val item = map.get(stmt.getLong(colNoteId))
                if (item != null) {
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
        // As in fillMedia, an empty map would produce invalid SQL.
        if (map.size() == 0) return
        // Too many keys for one query: fill the map in batches.
        if (map.size() > 999) {
            // Each batch comes back through fillTasks via RelationFiller kind 1.
            AppHelpers2.forEachBatch(map, RelationFiller(this, connection, 1))
            return
        }
        val sb = IconPaths.createBuilder("SELECT `id`,`noteId`,`title`,`order`,`isChecked`,`deletedAt` FROM `TaskEntity` WHERE `noteId` IN (")
        PlaceholderUtil.appendPlaceholders(map.size(), sb)
        sb.append(")")
        val stmt = connection.prepare(sb.toString())
        var bindIndex = 1
        for (i in 0 until map.size()) {
            stmt.bindLong(bindIndex, map.keyAt(i))
            bindIndex++
        }
        stmt.use {
            val colNoteId = StatementUtil.getColumnIndex(stmt, "noteId")
            if (colNoteId == -1) return
            while (stmt.step()) {
                // The positional reads below follow the SELECT column order. order is narrowed to
                // Int.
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
