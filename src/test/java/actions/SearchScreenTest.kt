/*
 * Drives the search screen on a Robolectric activity whose frame clock is paused. The sample notes
 * are seeded through the app graph's note service before the activity is built. For each query,
 * the local search helper clears the field, types the query and waits, then keeps only the
 * on-screen texts that are note titles. The chip steps reset the query to empty first, then check
 * that a colour chip or a kind chip narrows the list on its own.
 */
package actions

import android.os.Bundle
import androidx.activity.compose.setContent
import app.di.AppComponent
import app.mainscreen.MainScreenDestinationTest
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.SampleNotes
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** Search over the five sample notes: words, a locked note, the colour and kind chips, no match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainScreenDestinationTest.App::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchScreenTest {
    /** Search on a Voyager navigator, its view model from the app's graph. */
    class Host : Hilt_MainActivity() {
        /**
         * Overridden to do nothing, so the Hilt base class injects no fields into this host.
         */
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent { Navigator(SearchScreen()) }
        }
    }

    /**
     * Used to drop every on-screen text that is not a note title, so chips, labels and hints never
     * reach the compared lists.
     */
    private val titles = SampleNotes.all.map { it.title }

    /**
     * Unpauses the frame clock that the test paused, because the pause is global to Robolectric's
     * choreographer shadow and would otherwise carry into later tests.
     */
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    @Test
    fun findsByTitleContentOrTaskALockedNoteByTitleOnlyAndNarrowsByColourAndKind() {
        val app = RuntimeEnvironment.getApplication() as MainScreenDestinationTest.App
        // Seeded before the activity exists, so the screen's first load already sees all the
        // notes.
        SampleNotes.seed((app.generatedComponent() as AppComponent).createNoteService())
        // Paused before setup, so the new activity's first frames already follow the paused clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Nothing searched yet: the colours and kinds that the notes have.
        ScreenReader.settle(activity, 10000) { "Checklists" in it }
        val chips = ScreenReader.texts(activity)
        assertTrue(chips.toString(), chips.containsAll(listOf("Colours", "[Red]", "[Blue]", "Types", "Checklists")))
        assertTrue(chips.toString(), "Images" !in chips)

        // Cancel clears the field before each query. An empty query only resets the search, which
        // the chip steps below rely on. Titles are returned in screen order.
        fun search(query: String): List<String> {
            assertTrue(ScreenReader.step(activity, "click=Cancel"))
            ScreenReader.settle(activity, 500)
            if (query.isNotEmpty()) assertTrue(ScreenReader.step(activity, "type=$query"))
            ScreenReader.settle(activity, 1500)
            return ScreenReader.texts(activity).filter { it in titles }
        }
        assertEquals(listOf("Holiday plans"), search("train"))
        assertEquals(listOf("Errands"), search("bank"))
        assertEquals(listOf("Diary"), search("diary"))
        // An empty title list does not mean the empty-state text is drawn yet, so the next line
        // waits up to 30 s for it.
        assertEquals(emptyList<String>(), search("secret"))
        ScreenReader.settle(activity, 30_000) { "No matching notes" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "No matching notes" in ScreenReader.texts(activity))

        search("")
        assertTrue(ScreenReader.step(activity, "click=Red"))
        ScreenReader.settle(activity, 1500)
        // Compared as sets, since only membership is checked here and not the order of the list.
        assertEquals(setOf("Recipes", "Errands"), ScreenReader.texts(activity).filter { it in titles }.toSet())
        search("")
        assertTrue(ScreenReader.step(activity, "click=Checklists"))
        ScreenReader.settle(activity, 1500)
        // After another reset, the Checklists chip alone narrows the list to the two notes of that
        // kind.
        assertEquals(setOf("Groceries", "Errands"), ScreenReader.texts(activity).filter { it in titles }.toSet())
    }
}
