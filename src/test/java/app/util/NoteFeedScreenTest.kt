/*
 * Seeds the sample notes, launches the main screen host and works the feed as a user would. It
 * switches to a list, tries each sort order, and restarts to see sort and layout kept. Then it
 * selects notes to archive, lock and delete until the empty state shows. launch pauses the frame
 * clock and waits until every sample title is on screen. step runs ScreenReader commands,
 * asserting that each one acted, and shown reads titles in screen order. Each assertion relies on
 * the notes and preferences that the previous steps left behind.
 */
package app.util

import app.di.AppComponent
import app.mainscreen.MainScreenDestinationTest
import app.model.SortOrder
import app.model.ViewType
import androidx.datastore.core.DataStore
import app.preferences.UserPreference
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import com.lanvavia.notes.SampleNotes
import com.lanvavia.notes.ScreenReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The main screen's notes feed (NoteFeedScreen) over the five sample notes, as a user works it. */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the five notes in a list: a lazy list lays out only the rows on screen.
@Config(application = MainScreenDestinationTest.App::class, sdk = [35], qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteFeedScreenTest {
    /**
     * The sample titles serve both as launch's ready condition and as shown's filter.
     */
    private val titles = SampleNotes.all.map { it.title }
    /**
     * A getter, so each use reads the current application's component instead of one captured when
     * the class was built.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as MainScreenDestinationTest.App).generatedComponent() as AppComponent

    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    private fun launch(): ActivityController<MainScreenDestinationTest.HostActivity> {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainScreenDestinationTest.HostActivity::class.java).setup()
        // Ready only once all five titles are on screen, allowing up to 45 s of settling.
        ScreenReader.settle(controller.get(), 45000) { texts -> titles.all { it in texts } }
        return controller
    }

    /**
     * Each command must report that it acted, or the failure lists the screen's texts; the 1.5 s
     * settle after each one spaces out multi-step calls.
     */
    private fun step(activity: MainScreenDestinationTest.HostActivity, vararg steps: String) = steps.forEach {
        assertTrue("$it: " + ScreenReader.texts(activity), ScreenReader.step(activity, it))
        ScreenReader.settle(activity, 1500)
    }

    /** The notes' titles in the order the feed shows them. */
    private fun shown(activity: MainScreenDestinationTest.HostActivity) = ScreenReader.texts(activity).filter { it in titles }

    // One test: a second test in the same JVM gets no first list from Room's observed queries.
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theFeedSortsSwitchesLayoutKeepsBothAcrossARestartAndActsOnTheChosenNotes() {
        // Seeded before launch, so the first feed already shows the notes.
        SampleNotes.seed(component.createNoteService())
        var controller = launch()
        var activity = controller.get()
        // A locked note shows its title only.
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), "Diary" in texts && "Book the train to the sea" in texts)
        // The locked note's body must not show in the feed.
        assertFalse(texts.toString(), "A secret day" in texts)

        step(activity, "click=More options", "click=List view")
        // Last modified first.
        assertEquals(listOf("Holiday plans", "Errands", "Groceries", "Recipes", "Diary"), shown(activity))
        step(activity, "click=Sort", "click=Date created")
        assertEquals(listOf("Errands", "Recipes", "Diary", "Holiday plans", "Groceries"), shown(activity))
        step(activity, "click=Sort", "click=Reminder time")
        // Only the first two places are pinned for reminder order.
        assertEquals("Recipes", shown(activity)[0])
        assertEquals("Holiday plans", shown(activity)[1])
        step(activity, "click=Sort", "click=Colour")
        // Under colour sort, only the last place is pinned.
        assertEquals(listOf("Holiday plans"), shown(activity).takeLast(1))

        // Reads the stored preferences straight from their flow, so the picks must have been
        // saved, not only shown.
        val kept = runBlocking { (component.providerN.get() as UserPreference).preferencesFlow.first() }
        assertEquals(SortOrder.COLOR, kept.noteSorting)
        assertEquals(ViewType.LINEAR, kept.noteViewType)
        // Set back to created order before the restart, so the relaunched feed must show that
        // order.
        step(activity, "click=Sort", "click=Date created")
        // Ends the first activity's lifecycle before a new one is built.
        controller.pause().stop().destroy()
        controller = launch()
        activity = controller.get()
        assertEquals(listOf("Errands", "Recipes", "Diary", "Holiday plans", "Groceries"), shown(activity))
        // Grid view must be absent until More options opens, so the next check sees it in the menu
        // alone.
        assertTrue(ScreenReader.texts(activity).toString(), "Grid view" !in ScreenReader.texts(activity))
        step(activity, "click=More options")
        assertTrue("Grid view" in ScreenReader.texts(activity))
        step(activity, "click=Grid view")

        // A long press starts a selection; archive and delete act on the chosen notes.
        step(activity, "longclick=Recipes", "click=Errands")
        // The long press selects Recipes and the click adds Errands, giving a count of 2.
        assertTrue(ScreenReader.texts(activity).toString(), "2 selected" in ScreenReader.texts(activity))
        step(activity, "click=Archive")
        // Archived notes leave the feed, and the other three remain.
        assertEquals(setOf("Holiday plans", "Groceries", "Diary"), shown(activity).toSet())

        // Locking asks for the stored pattern first; back from it leaves the note as it was.
        runBlocking { (component.providerM.get() as DataStore<UserPreferences>).updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setPatternCode("0123") }.build() } }
        // Gives the screen time to pick up the stored pattern before the lock action.
        ScreenReader.settle(activity, 1500)
        step(activity, "longclick=Groceries", "click=Lock")
        assertTrue(ScreenReader.texts(activity).toString(), "Enter pattern" in ScreenReader.texts(activity))
        // Backs out of the pattern screen; the note's body still showing means it was not locked.
        step(activity, "back", "back")
        assertTrue(ScreenReader.texts(activity).toString(), "milk" in ScreenReader.texts(activity))

        // Delete is clicked twice; as checked below, the note ends up in trash.
        step(activity, "longclick=Holiday plans", "click=Delete", "click=Delete")
        assertEquals(setOf("Groceries", "Diary"), shown(activity).toSet())

        // Keyed by title; getValue fails if an archived or trashed note is missing from the list.
        val notes = runBlocking { component.createNoteService().observeNotes().first() }.associateBy { it.title }
        assertTrue(notes.getValue("Recipes").isArchived && notes.getValue("Errands").isArchived)
        assertTrue(notes.getValue("Holiday plans").isTrash)

        // Nothing left: the empty state.
        step(activity, "longclick=Groceries", "click=Diary", "click=Archive")
        // With the last two archived, the feed is empty; this allows up to 30 s for the
        // empty-state message.
        ScreenReader.settle(activity, 30_000) { "No notes yet. Tap + to write your first one." in it }
        assertTrue(ScreenReader.texts(activity).toString(), "No notes yet. Tap + to write your first one." in ScreenReader.texts(activity))
    }
}
