/*
 * Checks analytics events by reading back the FirebaseAnalytics log tag, where each event is
 * logged as "event <name> key=value ...". The first test saves, archives and recycles one note
 * through the graph's note service, then matches the events those calls log. The second test calls
 * trackEvent directly to see how long keys and values are cut.
 */
package analytics

import app.di.AppComponent
import app.model.Note
import app.ui.compose4.trackEvent
import com.lanvavia.notes.NoteApp
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventLoggingTest {
    private val app = RuntimeEnvironment.getApplication() as NoteApp

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun theNoteEventsReachTheAnalyticsWithTheirParameters() {
        val notes = (app.generatedComponent() as AppComponent).createNoteService()
        runBlocking {
            val note = Note(0, "Shopping", "eggs", dateCreated = Clock.System.now(), mediaList = emptyList())
            val saved = note.copy(id = notes.saveNote(null, note))
            notes.archiveNotes(listOf(saved), true)
            notes.recycleNotes(listOf(saved), true)
        }
        val events = events()
        // titleCount=8 and noteCount=4 match the lengths of "Shopping" and "eggs", so the sizes
        // are logged and the words are not.
        assertTrue(events.toString(), events.any { it.startsWith("event note_saved ") && "titleCount=8" in it && "noteCount=4" in it })
        // The note's own words stay on the device.
        assertTrue(events.toString(), events.none { it.startsWith("event note_saved ") && ("Shopping" in it || "eggs" in it) })
        assertTrue(events.toString(), "event notes_archive archive=true" in events)
        assertTrue(events.toString(), "event note_recycled" in events)
    }

    @Test
    fun keysAreCutTo40CharactersAndValuesTo100() {
        app.analyticsHelper.get().trackEvent("long_event", "k".repeat(45) to "v".repeat(120), "short" to null)
        // drop(2) removes "event" and the event name, leaving only the key=value pairs. A null
        // value is logged as the text null.
        val logged = events().single { it.startsWith("event long_event") }.split(' ').drop(2).toSet()
        assertEquals(setOf("k".repeat(40) + "=" + "v".repeat(100), "short=null"), logged)
    }
}
