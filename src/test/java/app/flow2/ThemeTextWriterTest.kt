/*
 * Checks ThemeTextWriter, the action that opens a new note for a picked date, on a real Voyager
 * navigator hosted in a ComponentActivity. backStack builds the host and captures the navigator
 * that the Navigator composable hands to its content lambda. close tears the host down after each
 * test. The assertions read the pushed NoteScreen: it has no note id, its creation time falls on
 * the picked date, and its time of day is within five seconds of now.
 */
package app.flow2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.notes.ui2.NoteScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import java.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ThemeTextWriterTest {
    object Feed : Screen {
        @Composable
        override fun Content() {
            Text("feed")
        }
    }

    private var host: ActivityController<ComponentActivity>? = null

    /** The main screen's back stack: a Voyager navigator holding the feed. */
    private fun backStack(): Navigator {
        // Set only once composition runs, which is why the looper is idled before it is read.
        var navigator: Navigator? = null
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host!!.get().setContent { Navigator(Feed) { navigator = it } }
        shadowOf(Looper.getMainLooper()).idle()
        return navigator!!
    }

    @After
    fun close() {
        // Null-aware calls: a test that never built a host skips the teardown.
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPickedDateOpensOneNewNoteOnThatDateAtTheCurrentTimeOfDay() {
        val backStack = backStack()
        val picked = LocalDate(2024, 2, 29)
        val addNote = ThemeTextWriter(backStack, 3)

        addNote(picked)
        // A second tap while the note is on top opens nothing more.
        addNote(picked)

        // The feed plus a single NoteScreen, so the second call pushed nothing.
        assertEquals(2, backStack.items.size)
        val note = backStack.lastItem as NoteScreen
        assertEquals(null, note.noteId)
        val zone = TimeZone.currentSystemDefault()
        val created = Instant.fromEpochMilliseconds(note.epochMillis).toLocalDateTime(zone)
        val now = Clock.System.now().toLocalDateTime(zone)
        assertEquals(picked, created.date)
        // The creation time was taken inside addNote, before now was read, so the difference
        // should be zero or a few seconds.
        val seconds = now.time.toSecondOfDay() - created.time.toSecondOfDay()
        assertTrue("$created vs $now", seconds in 0..5)
    }
}
