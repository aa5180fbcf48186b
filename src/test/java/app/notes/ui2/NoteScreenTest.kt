package app.notes.ui2

import android.content.Intent
import androidx.room.Room
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.database.NoteDatabase
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.ui.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NoteScreenTest {
    @Test
    fun noteIdExtraOpensThatNotesScreenWithItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(app, NoteDatabase::class.java, "note_db").build()
        val id = runBlocking {
            db.noteDao().insertNote(
                NoteEntity(
                    title = "Shopping list", content = "eggs and milk", dateCreated = Instant.fromEpochMilliseconds(1_000),
                    dateModified = Instant.fromEpochMilliseconds(1_000), noteType = "TEXT", category = "NONE",
                    isChecked = false, isPinned = false, isTrashed = false, isArchived = false,
                )
            )
        }
        db.close()
        val intent = Intent(app, MainActivity::class.java).putExtra("_extra_note_id_new_", id.toString())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The note loads from the database off the main thread.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.contains("Shopping list"))
    }
}
