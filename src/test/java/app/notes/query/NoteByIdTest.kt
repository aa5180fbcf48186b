/*
 * Builds a Room NoteDatabase on the Robolectric application and inserts two TASK notes with one
 * task each. It then checks that getPopulatedNoteById returns the requested note with only its own
 * tasks, and null for an id that was never stored. The database is closed in finally, even when an
 * assertion fails.
 */
package app.notes.query

import androidx.room.Room
import com.lanvavia.notes.database.NoteDatabase
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoteByIdTest {
    private fun note(title: String) = NoteEntity(
        title = title, content = "", dateCreated = Instant.fromEpochMilliseconds(1_000),
        dateModified = Instant.fromEpochMilliseconds(1_000), noteType = "TASK", category = "NONE",
        isChecked = false, isPinned = false, isTrashed = false, isArchived = false,
    )

    @Test
    fun loadsOnlyThatNoteWithItsOwnTasksAndNullForAnUnknownId() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), NoteDatabase::class.java, "note_db").build()
        try {
            // insertNote returns the new row id, which the tasks below use as their noteId.
            val first = db.noteDao().insertNote(note("first"))
            val second = db.noteDao().insertNote(note("second"))
            db.taskDao().syncTags(listOf(
                TaskEntity(noteId = first, title = "a", order = 0, isChecked = false),
                TaskEntity(noteId = second, title = "b", order = 0, isChecked = true),
            ))
            val loaded = db.noteDao().getPopulatedNoteById(second)!!
            assertEquals("second", loaded.note.title)
            assertEquals(listOf("b"), loaded.tasks.map { it.title })
            // Only two rows were inserted, so an id 100 past the second matches neither of them.
            assertNull(db.noteDao().getPopulatedNoteById(second + 100))
        } finally {
            db.close()
        }
    }
}
