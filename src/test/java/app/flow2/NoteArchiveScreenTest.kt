/*
 * Seeds the note service from MainStart's component with two archived notes and one plain note,
 * then walks the archive screen from the Settings tab. It checks that only archived notes are
 * listed, unarchives one and finds it back in the feed, and then locks the other. Before the lock
 * step, the device is marked online with internet over Wi-Fi, and only then is the rewarded ad
 * asked for. Results are read back with stored, which takes the first emission of observeNotes and
 * expects exactly one note with the given title.
 */
package app.flow2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.model.Note
import app.ui.settings.MainStart
import app.ui.settings.MainStart.launch
import app.ui.settings.MainStart.step
import com.lanvavia.notes.ScreenReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The archive, from the Settings tab: its notes, unarchiving one, and the lock's rewarded unlock. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteArchiveScreenTest {
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    /**
     * A getter, so each use asks the component for the service again instead of holding one from
     * construction time.
     */
    private val notes get() = MainStart.component.createNoteService()

    /**
     * single throws when no note, or more than one, has the title, so the titles in this test must
     * stay unique.
     */
    private fun stored(title: String): Note = runBlocking { notes.observeNotes().first().single { it.title == title } }

    @Test
    fun listsTheArchivedNotesUnarchivesOneAndUnlocksTheLockWithARewardedAd() {
        runBlocking {
            val service = notes
            for (title in listOf("memo", "diary")) {
                val note = Note(0, title, "", dateCreated = Clock.System.now(), mediaList = emptyList())
                // saveNote returns the new id, and it is copied into the note so that archiveNotes
                // acts on the stored row and not on id 0.
                service.archiveNotes(listOf(note.copy(id = service.saveNote(null, note))), true)
            }
            service.saveNote(null, Note(0, "kept", "", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        val activity = launch()
        step(activity, "click=Settings")
        step(activity, "click=Archive")
        // Settles until the last seeded title shows, so the assertions below never read a
        // half-loaded list.
        ScreenReader.settle(activity, 60_000) { "diary" in it }
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("memo", "diary")))
        assertFalse(texts.toString(), "kept" in texts)

        // Unarchiving returns the note to the feed.
        step(activity, "longclick=memo")
        step(activity, "click=Unarchive") { "memo" !in it }
        assertFalse(stored("memo").isArchived)
        // The top bar's back arrow.
        step(activity, "tap=28,32") { "kept" in it }
        step(activity, "click=Notes")
        ScreenReader.settle(activity, 60_000) { "memo" in it }
        assertTrue(ScreenReader.texts(activity).containsAll(listOf("memo", "kept")))

        // Locking offers the rewarded ad; the reward that the ad grants opens the pattern screen.
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        step(activity, "click=Settings")
        step(activity, "click=Archive")
        ScreenReader.settle(activity, 60_000) { "diary" in it }
        step(activity, "longclick=diary")
        step(activity, "click=Lock") { "Watch ad" in it }
        step(activity, "click=Watch ad") { "Draw an unlock pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Draw an unlock pattern" in ScreenReader.texts(activity))
        // The pattern screen is open but no pattern has been drawn yet, so the note is still
        // unlocked.
        assertEquals(false, stored("diary").isLocked)
    }
}
