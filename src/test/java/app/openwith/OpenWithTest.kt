/*
 * Drives the share target end to end under Robolectric. Each share builds and sets up
 * OpenWithActivity with a send intent, waits for it to finish itself, and takes the activity it
 * started from the application's shadow. The note that share created is then fetched through the
 * note service from the app's component, so the assertions check what was stored, not only what
 * was started.
 */
package app.openwith

import android.content.Intent
import android.net.Uri
import app.di.AppComponent
import app.model.MediaType
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivity
import com.lanvavia.notes.ui.openwith.OpenWithActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpenWithTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The note service comes from the same generated component the app uses, so it reads the notes
     * the share target saved.
     */
    private val service = ((app as NoteApp).generatedComponent() as AppComponent).createNoteService()

    /** Sends [intent] to the share target and hands back the intent that it started, if any. */
    private fun share(intent: Intent): Intent? {
        // setClass points the caller's intent at OpenWithActivity whatever it carried before;
        // setup runs create, start and resume.
        val activity = Robolectric.buildActivity(OpenWithActivity::class.java, intent.setClass(app, OpenWithActivity::class.java)).setup().get()
        // Waits up to ten seconds for the activity to finish itself; the assert below fails the
        // test if it never does.
        ScreenReader.settle(activity, 10_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Null when the share started nothing, as with the empty share at the end of the test.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun sharedTextOrAnImageBecomesANoteThatOpensAndAnEmptyShareGetsTheToast(): Unit = runBlocking {
        val text = share(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TITLE, "Groceries").putExtra(Intent.EXTRA_TEXT, "milk and eggs"))!!
        assertEquals(MainActivity::class.java.name, text.component!!.className)
        // The main screen starts on a cleared task, so back does not return into the share.
        assertTrue(text.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The new note's id arrives as a string extra and is parsed to a Long before the lookup.
        val note = service.getNote(text.getStringExtra("_extra_note_id_new_")!!.toLong())!!
        assertEquals("Groceries" to "milk and eggs", note.title to note.content)

        // Three bytes written to a file in the cache stand for the shared image; the stored media
        // must hold exactly these bytes.
        val picture = File(app.cacheDir, "shared.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val image = share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)))!!
        val media = service.getNote(image.getStringExtra("_extra_note_id_new_")!!.toLong())!!.mediaList.single()
        assertEquals(MediaType.IMAGE, media.type)
        assertTrue(File(media.path).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        // A text share with neither title nor text starts no activity and leaves a toast instead.
        assertNull(share(Intent(Intent.ACTION_SEND).setType("text/plain")))
        assertEquals("You need to unlock the note with its password to open it", ShadowToast.getTextOfLatestToast())
    }
}
