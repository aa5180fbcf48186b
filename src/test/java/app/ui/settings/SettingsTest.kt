/*
 * Drives the Settings tab from a fresh launch and checks both what it shows and what it stores.
 * Rows appear, and a picked theme changes both the drawn page background and the stored
 * preferences. Sort and layout choices reorder and reflow the notes feed, and the app lock and
 * language rows open their screens. State crosses launches through the preferences read by
 * stored() and the notes saved through MainStart.component, so a second launch inside one test
 * sees the first one's choices. background renders the decor view into a bitmap so that colours
 * are compared pixel for pixel.
 */
package app.ui.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import app.model.Note
import app.model.SortOrder
import app.model.ViewType
import app.theme.ThemeColor
import app.ui.settings.MainStart.launch
import app.ui.settings.MainStart.node
import app.ui.settings.MainStart.step
import app.ui.settings.MainStart.stored
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivity
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The Settings tab of the main screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    /** The colour at the left edge of the screen, halfway down: the page's background. */
    private fun background(activity: MainActivity): Int {
        val root = activity.window.decorView
        // Needs a laid-out decor view: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Column 2 at mid-height samples the page behind the content; on a window 1920 pixels tall
        // that is pixel (2, 960).
        return bitmap.getPixel(2, root.height / 2)
    }

    @Test
    fun showsItsRowsAndAPickedThemeRecoloursTheAppAndIsKeptAfterARestart() {
        val activity = launch()
        step(activity, "click=Settings")
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Theme", "Yellow", "Sort by", "Date modified", "Note layout", "Grid view",
            "Language", "App lock", "Recovery email", "Privacy policy", "Terms and conditions", "Rate the app", "Share the app", "Send feedback")))
        // Exact ARGB ints, made signed through toInt, so any change to the starting page colour
        // fails here.
        assertEquals(0xFFFFF4DC.toInt(), background(activity))

        step(activity, "click=Theme")
        step(activity, "click=Purple")
        // The choice has to reach the stored preferences, not only the screen.
        assertEquals(ThemeColor.PURPLE, stored().theme)
        assertTrue("Purple" in ScreenReader.texts(activity))
        assertEquals(0xFFF9F4FE.toInt(), background(activity))

        // A second launch in the same test reads the stored theme back, which is what shows the
        // theme is kept.
        val again = launch()
        step(again, "click=Settings")
        assertTrue("Purple" in ScreenReader.texts(again))
        assertEquals(0xFFF9F4FE.toInt(), background(again))
    }

    @Test
    fun theSortOrderAndViewTypeChosenHereAreKeptAndLayOutTheFeed() {
        val now = Clock.System.now()
        val notes = MainStart.component.createNoteService()
        // Saved before launch, so the first feed already holds both notes. Creation and
        // modification order disagree: by modified, newer change (now) leads older change (3 days
        // ago); by created, older change (1 day ago) leads newer change (2 days ago).
        runBlocking {
            // Created later but changed earlier than the other.
            notes.saveNote(null, Note(0, "older change", "", dateCreated = now - 1.days, mediaList = emptyList()).copy(dateModified = now - 3.days))
            notes.saveNote(null, Note(0, "newer change", "", dateCreated = now - 2.days, mediaList = emptyList()).copy(dateModified = now))
        }
        val activity = launch()
        // The feed loads asynchronously, so this waits until the note shows.
        ScreenReader.settle(activity, 30_000) { "older change" in it }
        // Keeps only the two test titles, in screen order, so no other text on the feed enters the
        // comparison.
        fun order() = ScreenReader.texts(activity).filter { it.endsWith(" change") }
        assertEquals(listOf("newer change", "older change"), order())
        // Two columns: the first two cards side by side.
        assertEquals(node(activity, "newer change").boundsInWindow.top, node(activity, "older change").boundsInWindow.top)

        step(activity, "click=Settings")
        step(activity, "click=Sort by")
        step(activity, "click=Date created")
        step(activity, "click=Note layout")
        step(activity, "click=List view")
        // Back on the Notes tab after both picks, so order() and the bounds read the re-laid feed.
        step(activity, "click=Notes")
        assertEquals(SortOrder.CREATED_TIME, stored().noteSorting)
        assertEquals(ViewType.LINEAR, stored().noteViewType)
        assertEquals(listOf("older change", "newer change"), order())
        // One column: the second card under the first.
        assertTrue(node(activity, "newer change").boundsInWindow.top > node(activity, "older change").boundsInWindow.bottom)
    }

    @Test
    fun theLanguageRowOpensThePickerAndTheAppLockRowAsksForAPatternOrLocksTheApp() {
        // With no stored pattern, the App lock row leads to drawing one instead of locking; the
        // step waits for Set pattern to appear.
        val first = launch()
        step(first, "click=Settings")
        step(first, "click=App lock") { "Set pattern" in it }
        assertTrue(ScreenReader.texts(first).toString(), "Draw an unlock pattern" in ScreenReader.texts(first))
        assertFalse(stored().isAppLocked)

        // The block stores a pattern code before start; with a pattern present, the same row turns
        // the lock on directly.
        val activity = launch { setPatternCode("0124") }
        step(activity, "click=Settings")
        step(activity, "click=App lock")
        assertTrue(stored().isAppLocked)

        step(activity, "click=Language") { "Español" in it }
        assertTrue(ScreenReader.texts(activity).containsAll(listOf("English", "Español")))
    }
}
