/*
 * Exercises NoteDatabase through Room on a file named "note_db": open() builds it and keeps it in
 * database, so the @After close() shuts whatever a test opened. One test stores a note with tasks
 * and media, reads it back as one populated note and deletes it. One checks that writeNotes and
 * insertNote change rows in place and that a pinned note leads the list. One writes a version-1
 * file with raw SQLite first, so Room must migrate it; every read takes the flow's current value
 * with first().
 */
package com.lanvavia.notes.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoteDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by open() and read only by close(); it stays null in a test that opened nothing.
     */
    private var database: NoteDatabase? = null

    /**
     * File-backed rather than in-memory, so the migration test can put a version-1 file at this
     * path first; Room opens the file only at the first query.
     */
    private fun open(): NoteDatabase =
        Room.databaseBuilder(context, NoteDatabase::class.java, "note_db").build().also { database = it }

    @After
    fun close() {
        database?.close()
    }

    /**
     * Created and modified both get the same milliseconds; no id is passed, so the tests use the
     * id that insertNote returns.
     */
    private fun note(title: String, created: Long) = NoteEntity(
        title = title, content = "content of $title", dateCreated = Instant.fromEpochMilliseconds(created),
        dateModified = Instant.fromEpochMilliseconds(created), noteType = "TASK", category = "NONE",
        isChecked = false, isPinned = false, isTrashed = false, isArchived = false,
    )

    /**
     * Counts rows with raw SQL, bypassing the DAOs; the table name goes into the query unquoted,
     * so only the fixed names below are passed. COUNT(*) always yields one row, and use closes the
     * cursor.
     */
    private fun count(db: NoteDatabase, table: String): Long =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun savesNoteWithTasksAndMediaReadsItBackAndCascadesDelete() = runBlocking {
        val db = open()
        val id = db.noteDao().insertNote(note("Groceries", 1_000))
        db.taskDao().syncTags(listOf(
            TaskEntity(noteId = id, title = "milk", order = 0, isChecked = true),
            TaskEntity(noteId = id, title = "bread", order = 1, isChecked = false),
        ))
        db.mediaDao().syncNotes(listOf(
            MediaEntity("/files/a.jpg", id, "image/jpeg", "IMAGE", 0, Instant.fromEpochMilliseconds(2_000)),
        ))

        val populated = db.noteDao().getPopulatedNotes().first().single()
        assertEquals(id, populated.note.id)
        assertEquals("Groceries", populated.note.title)
        // Sorted by order first, so the check does not rest on the order the relation returns:
        // milk (0, checked), then bread (1, unchecked).
        assertEquals(listOf("milk" to true, "bread" to false), populated.tasks.sortedBy { it.order }.map { it.title to it.isChecked })
        assertEquals(Instant.fromEpochMilliseconds(2_000), populated.mediaList.single().dateCreated)
        assertNull(populated.note.reminder)

        db.noteDao().deleteNotes(listOf(populated.note))
        assertTrue(db.noteDao().getPopulatedNotes().first().isEmpty())
        // Only the note was deleted, so these rows can go only through the foreign keys' ON DELETE
        // CASCADE.
        assertEquals(0L, count(db, "TaskEntity"))
        assertEquals(0L, count(db, "MediaEntity"))
    }

    @Test
    fun upsertUpdatesExistingRowsAndListsAreOrderedPinnedFirst() = runBlocking {
        val db = open()
        val older = db.noteDao().insertNote(note("older", 1_000))
        val newer = db.noteDao().insertNote(note("newer", 5_000))
        val pinned = db.noteDao().getPopulatedNotes().first().first { it.note.id == older }.note.copy(isPinned = true)
        // writeNotes changes flags of existing notes and must not delete or duplicate them
        db.noteDao().writeNotes(listOf(pinned))
        // older was created at 1000 ms and newer at 5000 ms, yet pinning puts older first; two ids
        // rather than three show that no copy was added.
        assertEquals(listOf(older, newer), db.noteDao().getPopulatedNotes().first().map { it.note.id })
        // insertNote with an id already stored replaces that row: the pinned note, still first,
        // reads "renamed" and the table keeps two rows.
        db.noteDao().insertNote(pinned.copy(title = "renamed"))
        assertEquals("renamed", db.noteDao().getPopulatedNotes().first().first().note.title)
        assertEquals(2L, count(db, "NoteEntity"))
    }

    @Test
    fun version1DatabaseIsMigratedToVersion4() = runBlocking {
        // openOrCreateDatabase cannot create the file while its directory is missing.
        context.getDatabasePath("note_db").parentFile!!.mkdirs()
        // This schema has no htmlContent column and no DeletedMediaEntity table, so the checks
        // below show that the migrations added both.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("note_db"), null).apply {
            execSQL("CREATE TABLE `NoteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `noteType` TEXT NOT NULL, `category` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isTrashed` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `reminder` INTEGER, `isLocked` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `TaskEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, FOREIGN KEY(`noteId`) REFERENCES `NoteEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE INDEX `index_TaskEntity_noteId` ON `TaskEntity` (`noteId`)")
            execSQL("CREATE TABLE `MediaEntity` (`path` TEXT NOT NULL, `noteId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `duration` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`path`), FOREIGN KEY(`noteId`) REFERENCES `NoteEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE INDEX `index_MediaEntity_noteId` ON `MediaEntity` (`noteId`)")
            // Values follow column order: id 7, created 10, modified 20, pinned, no reminder, not
            // locked.
            execSQL("INSERT INTO NoteEntity VALUES (7, 'kept', 'from version 1', 10, 20, 'TEXT', 'NONE', 0, 1, 0, 0, NULL, 0)")
            execSQL("INSERT INTO TaskEntity VALUES (1, 7, 'task', 0, 1)")
            // Stored as the file's user_version, which Room compares with its own version to pick
            // migrations 1 to 4; the file is closed so that Room opens it alone.
            version = 1
            close()
        }

        val db = open()
        val kept = db.noteDao().getPopulatedNotes().first().single()
        assertEquals(4, db.openHelper.readableDatabase.version)
        assertEquals("kept", kept.note.title)
        assertNull(kept.note.htmlContent)
        assertEquals("task", kept.tasks.single().title)
        assertEquals(0L, count(db, "DeletedMediaEntity"))
    }
}
