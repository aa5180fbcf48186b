/*
 * Tests the calendar page of the main screen, and the CalendarScreen composable on its own, under
 * Robolectric. The first test seeds notes through the graph's note service and opens HostActivity.
 * It then drives the page with local click and settle helpers that read the Compose semantics tree
 * directly, keeping only nodes inside the window because the pager's neighbouring pages are laid
 * out beside it. The second test composes CalendarScreen with a fixed note list under a New York
 * default zone, with the selected date held in mutable state. close() tears down the activity and
 * restores the default zone after each test.
 */
package app.calendar.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.mainscreen.MainScreenDestination
import app.mainscreen.MainScreenDestinationTest
import app.model.Note
import app.notes.ui2.NoteScreen
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import java.time.Duration
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
// Tall enough for the month and the notes of a day below it.
@Config(application = MainScreenDestinationTest.App::class, sdk = [35], qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarScreenTest {
    /** The main screen opened on its calendar page, on a Voyager navigator kept in [navigator]. */
    class HostActivity : Hilt_MainActivity() {
        /**
         * Assigned inside the Navigator's content lambda on first composition, so it can only be
         * read after setup has composed the activity.
         */
        lateinit var navigator: Navigator

        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // CurrentScreen draws the navigator's top item. A note opened from the calendar
            // therefore replaces the page, and back returns to it.
            setContent { Navigator(MainScreenDestination(true)) { navigator = it; CurrentScreen() } }
        }
    }

    /**
     * Saved at construction so close() can undo the second test's switch to New York, which would
     * otherwise change todayIn for later tests.
     */
    private val defaultZone = java.util.TimeZone.getDefault()
    /**
     * Set by each test once it builds an activity. It is still null if a test fails before that,
     * which close() tolerates.
     */
    private var host: ActivityController<out Activity>? = null

    /**
     * Leaves nothing queued on the main looper: a frame left there when the test ends is dropped,
     * and Compose's main dispatcher, shared by the next tests, would wait for it for ever.
     */
    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        java.util.TimeZone.setDefault(defaultZone)
    }

    @Test
    fun showsTheMonthWithMarksListsADaysNotesOpensThemAndAddsANoteOnThePickedDay() {
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.todayIn(zone)
        // Day 1 of this month, or day 2 when today is the 1st, so the noted day is never today.
        val noted = LocalDate(today.year, today.month, if (today.dayOfMonth == 1) 2 else 1)
        // Day 10, or day 11 when today is the 10th, so the empty day is neither today nor the
        // noted day (1 or 2).
        val empty = LocalDate(today.year, today.month, if (today.dayOfMonth == 10) 11 else 10)
        val graph = (RuntimeEnvironment.getApplication() as MainScreenDestinationTest.App).generatedComponent() as AppComponent
        val notes = graph.createNoteService()
        runBlocking {
            // The add-note tutorial, which dims the screen, was dismissed before.
            @Suppress("UNCHECKED_CAST")
            (graph.providerM.get() as DataStore<UserPreferences>).updateData {
                (it.toBuilder() as UserPreferencesBuilder).apply { setHideAddTutorial(true) }.build()
            }
            // Each note is created at noon local time on its day, so it falls on that date in the
            // zone. The bold content is later expected on screen as the plain "dentist at noon".
            fun note(title: String, day: LocalDate) = Note(0, title, "**$title** at noon", htmlContent = "", dateCreated = day.atTime(12, 0).toInstant(zone), mediaList = emptyList())
            notes.saveNote(null, note("dentist", noted))
            notes.saveNote(null, note("groceries", today))
            val trashed = note("old draft", today)
            // Saved first to get an id and then recycled, so the note exists but must stay off
            // today's list.
            notes.recycleNotes(listOf(trashed.copy(id = notes.saveNote(null, trashed))), true)
        }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().also { host = it }.get()
        // The standalone full month name and the year, matched against the month header's text.
        val month = DateTimeFormatter.ofPattern("LLLL yyyy")
        // The database's first answers come off the main thread, in wall time (slow on a loaded machine).
        settle(activity, 60_000) { "groceries" in it }

        // The current month, today selected with its notes (not the trashed one); a mark under a
        // day with notes, none under a day without.
        var texts = shown(activity)
        assertTrue(texts.toString(), today.toJavaLocalDate().format(month) in texts)
        assertTrue(ScreenReader.texts(activity).toString(), "groceries" in texts)
        assertFalse(texts.toString(), "dentist" in texts || "old draft" in texts)
        // One drawn frame serves both pixel reads below.
        val picture = picture(activity)
        // The same colour value must be found under the noted day and must not be found under the
        // empty day.
        assertEquals(0xFFF9A825.toInt(), markPixel(activity, picture, noted))
        assertNotEquals(0xFFF9A825.toInt(), markPixel(activity, picture, empty))

        // A tap on a day lists that day's notes; a tap on a note opens it.
        click(activity, day(noted))
        settle(activity, 30_000) { "dentist" in it }
        texts = shown(activity)
        assertTrue(texts.toString(), "dentist" in texts && "dentist at noon" in texts)
        assertFalse(texts.toString(), "groceries" in texts)
        click(activity, "dentist")
        // The click pushed a NoteScreen. Loading its noteId back from the service shows it opened
        // the dentist note and not a new one.
        assertEquals("dentist", runBlocking { notes.getNote((activity.navigator.lastItem as NoteScreen).noteId!!)!!.title })
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, 3000) { "dentist" in it }

        // A day with no notes lists none; the add-note button opens a new note on that day.
        click(activity, day(empty))
        settle(activity, 30_000) { "dentist" !in it && "groceries" !in it }
        texts = shown(activity)
        assertFalse(texts.toString(), "dentist" in texts || "groceries" in texts)
        val root = activity.window.decorView
        // The add-note button is hit by position: 44 px in from the right edge and 108 px up from
        // the bottom of the decor view. A change to the button's size or place would miss this
        // tap.
        assertTrue(ScreenReader.step(activity, "tap=${root.width - 44},${root.height - 108}"))
        settle(activity, 1000)
        val added = activity.navigator.lastItem as NoteScreen
        assertEquals(null, added.noteId)
        // A new note has no id, and its epochMillis, read in the same zone, must fall on the empty
        // day rather than today.
        assertEquals(empty, Instant.fromEpochMilliseconds(added.epochMillis).toLocalDateTime(zone).date)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity, 3000) { today.toJavaLocalDate().format(month) in it }

        // The month picker moves to the month of the day picked there; "Today" moves back.
        val next = today.toJavaLocalDate().plusMonths(1).withDayOfMonth(10)
        click(activity, today.toJavaLocalDate().format(month))
        click(activity, "Change to next month")
        // The picker's day is clicked by its full-date text.
        click(activity, next.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")))
        click(activity, "OK")
        settle(activity, 3000) { next.format(month) in it }
        assertTrue(shown(activity).toString(), next.format(month) in shown(activity))
        click(activity, "Today")
        settle(activity, 3000) { today.toJavaLocalDate().format(month) in it }
        assertTrue(shown(activity).toString(), today.toJavaLocalDate().format(month) in shown(activity))
    }

    @Test
    fun theDaysNotesAreThoseCreatedOnItInTheLocalZoneOldestFirst() {
        // Set before the kotlinx zone is read, since currentSystemDefault follows
        // java.util.TimeZone's default; close() restores it.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.todayIn(zone)
        fun note(title: String, day: LocalDate, hour: Int, minute: Int = 0) =
            Note(0, title, "", dateCreated = day.atTime(LocalTime(hour, minute)).toInstant(zone), mediaList = emptyList())
        // 23:59 yesterday and 00:01 tomorrow sit one minute either side of today. In UTC, 23:59 in
        // New York is already the next day, so grouping by UTC would move it into today's list.
        val list = listOf(
            note("evening", today, 20),
            note("late last night", today.minus(DatePeriod(days = 1)), 23, 59),
            note("morning", today, 7),
            note("early tomorrow", today.plus(DatePeriod(days = 1)), 0, 1),
        )
        val selected = mutableStateOf(today)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { host = it }.get()
        // The list is passed unsorted. Writing selected.value below recomposes the screen with a
        // new day.
        activity.setContent { CalendarScreen(list, selected.value, { selected.value = it }, {}) }
        settle(activity, 3000) { "morning" in it }

        var texts = shown(activity)
        // The list gives evening before morning, so seeing morning first shows the screen orders a
        // day's notes oldest first.
        assertEquals(listOf("morning", "evening"), texts.filter { it in list.map(Note::title) })
        selected.value = today.minus(DatePeriod(days = 1))
        settle(activity, 1000)
        texts = shown(activity)
        assertEquals(listOf("late last night"), texts.filter { it in list.map(Note::title) })
        // Two days ahead has no notes, not even tomorrow's 00:01 one.
        selected.value = today.plus(DatePeriod(days = 2))
        settle(activity, 1000)
        assertEquals(emptyList<String>(), shown(activity).filter { it in list.map(Note::title) })
    }

    /** Runs the main looper for up to [millis] (ScreenReader.settle) until [until] holds of what is on screen. */
    private fun settle(activity: Activity, millis: Long, until: (List<String>) -> Boolean = { false }) {
        // Runs 50 ms slices and checks the condition after each, so it returns as soon as the
        // condition holds. It always runs at least one slice. With the default condition it runs
        // for the full time.
        val end = System.currentTimeMillis() + millis
        do ScreenReader.settle(activity, 50) while (System.currentTimeMillis() < end && !until(shown(activity)))
    }

    /** A day's cell text in the month grid: its day of the month in two digits. */
    private fun day(date: LocalDate) = "%02d".format(date.dayOfMonth)

    /** The nodes that lie on the screen (the pager's other pages lie beside it), in tree order. */
    private fun onScreen(activity: Activity): List<SemanticsNode> = buildList {
        // A node is kept when it has width and lies horizontally inside the decor view. Its
        // children are visited either way, so a child can be kept under a parent that is not.
        fun visit(node: SemanticsNode) {
            val bounds = node.boundsInWindow
            // A node off the screen is clipped to nothing.
            if (bounds.width > 0 && bounds.left >= 0 && bounds.right <= activity.window.decorView.width) add(node)
            node.children.forEach(::visit)
        }
        // Every view under the decor view, depth first, the decor view included.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())
        // Each Compose root under the decor view is walked from its unmerged semantics root, so
        // texts inside a clickable appear as separate nodes.
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * A node with several text parts gives one entry for each part.
     */
    private fun shown(activity: Activity): List<String> =
        onScreen(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The clickable node around the first node on screen that shows [text]. */
    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var node = onScreen(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs through parents until one carries an OnClick action. The result is null when no
        // shown text matches or no ancestor is clickable.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** Clicks [text] on the screen (or in a dialog over it) as a user would, then lets it settle. */
    private fun click(activity: Activity, text: String) {
        val node = clickable(activity, text)
        // Falls back to ScreenReader's click when no clickable on screen carries the text. The
        // failure message lists ScreenReader's texts.
        if (node != null) node.config[SemanticsActions.OnClick].action!!.invoke()
        else assertTrue("$text in ${ScreenReader.texts(activity)}", ScreenReader.step(activity, "click=$text"))
        settle(activity, 1000)
    }

    private fun picture(activity: Activity): Bitmap {
        val root = activity.window.decorView
        // Draws the whole decor view into a bitmap of the same size, so pixel coordinates match
        // boundsInWindow.
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** The colour where a day's mark sits: centred, 5.5 dp above the bottom of its cell's circle. */
    private fun markPixel(activity: Activity, picture: Bitmap, date: LocalDate): Int {
        val bounds = clickable(activity, day(date))!!.boundsInWindow
        val density = activity.resources.displayMetrics.density
        // 5.5 dp is converted to pixels by the density. At density 2, for example, the pixel read
        // sits 11 px above the cell's bottom.
        return picture.getPixel(bounds.center.x.toInt(), (bounds.bottom - 5.5f * density).toInt())
    }
}
