/*
 * Drives the pattern lock through the real MainActivity under Robolectric. Preferences go into the
 * app's DataStore before each launch, and the tests then find, click and draw on the Compose
 * screen through ScreenReader, reading its texts to tell when a step is done. A drawn pattern is
 * stored as its dot indices in order, so drawing 3, 4, 5 and 8 stores "3458". layOut measures and
 * places the Compose roots as a drawn frame would, before steps that need the feed's cards, and
 * close tears the activity down so the next test starts on an idle main looper.
 */
package app.setpassword

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.model.Note
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivityLauncher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The lock pattern: setting it anew, the app lock at start, and locked notes. */
// A tall screen: the main page's native ad (online by default) leaves the calendar's row of today's notes in view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockTest : MainActivityLauncher() {
    /**
     * The app's generated component; the DataStore and the note service taken from it are the ones
     * the launched activity uses.
     */
    private val component = (app as NoteApp).generatedComponent() as AppComponent

    /**
     * The same DataStore the app reads, so values written here are what the launched activity
     * finds.
     */
    @Suppress("UNCHECKED_CAST")
    private val store = component.providerM.get() as DataStore<UserPreferences>

    /**
     * Leaves nothing queued on the main looper: Compose's main dispatcher, shared by the next tests,
     * would wait for ever for a frame dropped at the end of a test.
     */
    @After
    fun close() {
        // Null after a test that never launched, and then nothing is torn down; clearing it keeps
        // a later close from destroying the same controller twice.
        controller?.pause()?.stop()?.destroy()
        controller = null
        // Frames must run again before the looper is idled, or a waiting frame callback stays
        // queued.
        ShadowChoreographer.setPaused(false)
        // Runs everything due on the main looper within one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun storePreferences(edit: UserPreferencesBuilder.() -> Unit) = runBlocking {
        // Every test starts past the first run, with the terms accepted and the language set; edit
        // runs after these and so may override them.
        store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage() }.apply(edit).build() }
    }

    /** Lays the screen out, as a drawn frame would: the feed's cards are placed only then. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(activity: Activity) {
        // Walks the view tree a level at a time: each level is the children of the one before, and
        // an empty level ends the sequence, so flatten yields every view once, decor view first.
        val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { view -> (view as? ViewGroup)?.let { group -> List(group.childCount) { group.getChildAt(it) } }.orEmpty() }.ifEmpty { null }
        }.flatten()
        // Only the Compose roots are measured and laid out; other views are left as they are.
        views.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    /** Lays the screen out and lets it settle, until [until] holds of its text (ten seconds at most). */
    private fun laidOut(activity: Activity, until: (List<String>) -> Boolean): List<String> {
        // A wall-clock deadline, not a count of passes: each pass lays out and then settles for
        // 100 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !until(ScreenReader.texts(activity))) {
            layOut(activity)
            ScreenReader.settle(activity, 100)
        }
        // Read again after the loop, so a caller gets the texts even when the deadline ran out
        // with until still false; the callers assert on them.
        return ScreenReader.texts(activity)
    }

    /**
     * Draws through the given dot indices and returns the screen's texts; with awaited set it
     * waits up to three seconds for that text, and with null the wait condition holds from the
     * start.
     */
    private fun draw(vararg dots: Int, awaited: String? = null): List<String> {
        val activity = controller!!.get()
        // The screen settles first: a new prompt can move the grid.
        ScreenReader.settle(activity, 500)
        ScreenReader.drawPattern(activity, *dots)
        ScreenReader.settle(activity, 3000) { texts -> awaited == null || awaited in texts }
        return ScreenReader.texts(activity)
    }

    @Test
    fun withTheAppLockOnTheStartShowsTheLockAndOnlyTheStoredPatternGoesOnToTheMainScreen() {
        // The stored pattern "0124" is the dots 0, 1, 2 and 4 in that order.
        storePreferences { setIsAppLocked(true); setPatternCode("0124") }
        val texts = launch("Enter pattern")
        assertTrue(texts.toString(), "Draw your pattern to unlock" in texts)
        assertFalse(texts.toString(), "My notes" in texts)

        // A pattern other than the stored one keeps the lock screen up with an error.
        assertTrue(draw(0, 3, 6, awaited = "Wrong pattern, try again").contains("Wrong pattern, try again"))
        val unlocked = draw(0, 1, 2, 4, awaited = "My notes")
        assertTrue(unlocked.toString(), "My notes" in unlocked)
        assertFalse(unlocked.toString(), "Enter pattern" in unlocked)
    }

    @Test
    fun theResetRouteSetsANewPatternDrawnTwiceOfFourDotsOrMore() {
        storePreferences { setIsAppLocked(true); setPatternCode("0124"); setUserEmail("me@example.com") }
        launch("Forgot pattern?")
        val activity = controller!!.get()
        assertTrue(ScreenReader.texts(activity).toString(), ScreenReader.step(activity, "click=Forgot pattern?"))
        ScreenReader.settle(activity, 2000) { "Reset pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), ScreenReader.step(activity, "click=Reset"))
        ScreenReader.settle(activity, 3000) { "Draw an unlock pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Set pattern" in ScreenReader.texts(activity))

        // Three dots are one too few, so the pattern is turned down before any confirmation.
        assertTrue(draw(0, 1, 2, awaited = "Connect at least 4 dots. Try again").contains("Connect at least 4 dots. Try again"))
        assertTrue(draw(3, 4, 5, 8, awaited = "Draw the pattern again to confirm").contains("Draw the pattern again to confirm"))
        // A second drawing that differs sends the flow back to a new first drawing, and the store
        // still holds the old pattern.
        assertTrue(draw(3, 4, 5, 7, awaited = "The patterns don't match. Draw a new pattern").contains("The patterns don't match. Draw a new pattern"))
        assertEquals("0124", runBlocking { store.data.first().patternCode })

        // Drawn twice alike, the new pattern is saved as its dots in order and the lock screen
        // returns.
        draw(3, 4, 5, 8, awaited = "Draw the pattern again to confirm")
        val back = draw(3, 4, 5, 8, awaited = "Enter pattern")
        assertTrue(back.toString(), "Enter pattern" in back)
        assertEquals("3458", runBlocking { store.data.first().patternCode })

        // The old pattern no longer unlocks; only the new one does.
        assertTrue(draw(0, 1, 2, 4, awaited = "Wrong pattern, try again").contains("Wrong pattern, try again"))
        assertTrue(draw(3, 4, 5, 8, awaited = "My notes").contains("My notes"))
    }

    @Test
    fun aNoteLockedWithThePatternShowsItsTitleOnlyAndOpensAndUnlocksWithThePatternOnly() {
        // Only a pattern is stored; the app lock stays off, so the launch goes straight to the
        // main screen.
        storePreferences { setPatternCode("0124") }
        val notes = component.createNoteService()
        // The id saveNote returns is what the note is looked up by later.
        val id = runBlocking { notes.saveNote(null, Note(0, "Diary", "secret text", dateCreated = Clock.System.now(), mediaList = emptyList())) }
        launch("Diary")
        val activity = controller!!.get()
        // The feed's card and the calendar page's row of today's notes.
        val feed = laidOut(activity) { texts -> texts.count { it == "Diary" } == 2 }
        // Before locking, the note's content shows in both places as well.
        assertTrue(feed.toString(), feed.count { "secret text" in it } == 2)
        // Each step lays the screen out first so its target node is placed, must find that node,
        // and then settles for 1.5 seconds.
        fun step(vararg steps: String) = steps.forEach {
            layOut(activity)
            assertTrue("$it: " + ScreenReader.texts(activity), ScreenReader.step(activity, it))
            ScreenReader.settle(activity, 1500)
        }

        // Locking asks for the pattern first.
        step("longclick=Diary", "click=Lock")
        ScreenReader.settle(activity, 3000) { "Enter pattern" in it }
        // The lock takes effect only once the stored pattern is drawn, after which the feed is
        // back.
        draw(0, 1, 2, 4, awaited = "My notes")
        assertEquals("Locked", ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { notes.getNote(id)!!.isLocked })
        // Lays out again until the content has left both places, since a locked note shows only
        // its title.
        laidOut(activity) { texts -> texts.none { "secret text" in it } }
        assertFalse(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).any { "secret text" in it })

        // Opening the locked note asks for the pattern, and only the stored one shows its content.
        step("click=Diary")
        ScreenReader.settle(activity, 3000) { "Enter pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Enter pattern" in ScreenReader.texts(activity))
        assertTrue(draw(0, 3, 6, awaited = "Wrong pattern, try again").contains("Wrong pattern, try again"))
        val note = draw(0, 1, 2, 4, awaited = "secret text")
        assertTrue(note.toString(), note.any { "secret text" in it })

        step("back")
        ScreenReader.settle(activity, 3000) { "My notes" in it }
        // On a new start, so that no earlier selection is left.
        close()
        launch("Diary")
        val again = controller!!.get()
        laidOut(again) { texts -> texts.count { it == "Diary" } == 2 }
        ScreenReader.settle(again, 1000)
        // The same steps as the local step function, run against the new activity.
        for (it in listOf("longclick=Diary", "click=Unlock")) {
            layOut(again)
            assertTrue("$it: " + ScreenReader.texts(again), ScreenReader.step(again, it))
            ScreenReader.settle(again, 1500)
        }
        // Unlocking asks for the same stored pattern before it takes effect.
        draw(0, 1, 2, 4, awaited = "My notes")
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { notes.getNote(id)!!.isLocked })
    }

    @Test
    fun theEditorsMenuLocksItsNoteForAPremiumUserOnceThePatternIsDrawn() {
        // The subscribed flag goes into the default shared preferences before the launch, so the
        // menu's Lock needs no step in between.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_subscribe", true).commit()
        lockFromTheEditorsMenu()
    }

    /**
     * Without that flag, Lock first leads to an offer whose Watch ad button must be clicked.
     */
    @Test
    fun anUnpaidUserLocksItAfterTheOffersRewardedAd() = lockFromTheEditorsMenu("click=Watch ad")

    /** Locks a note from its editor's menu, [steps] after the menu's Lock, then the pattern. */
    private fun lockFromTheEditorsMenu(vararg steps: String) {
        storePreferences { setPatternCode("0124") }
        val notes = component.createNoteService()
        val id = runBlocking { notes.saveNote(null, Note(0, "Diary", "secret text", dateCreated = Clock.System.now(), mediaList = emptyList())) }
        launch("Diary")
        val activity = controller!!.get()
        laidOut(activity) { texts -> texts.count { it == "Diary" } == 2 }
        // The path from the feed: open the note, its More menu and Lock, then any extra steps.
        for (it in listOf("click=Diary", "click=More", "click=Lock", *steps)) {
            layOut(activity)
            assertTrue("$it: " + ScreenReader.texts(activity), ScreenReader.step(activity, it))
            ScreenReader.settle(activity, 1500)
        }
        ScreenReader.settle(activity, 3000) { "Enter pattern" in it }
        // The pattern leads back to the editor, so the note's own text is what is awaited.
        draw(0, 1, 2, 4, awaited = "secret text")
        ScreenReader.settle(activity, 1000)
        // The stored note, not only the screen, must now be locked.
        assertTrue(runBlocking { notes.getNote(id)!!.isLocked })
    }
}
