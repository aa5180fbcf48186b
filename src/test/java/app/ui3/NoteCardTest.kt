/*
 * Saves one note whose body is markdown with a bold span and no HTML, opens the
 * MainScreenDestinationTest host with the frame clock paused, and waits for the feed to show it.
 * It then finds the semantics node whose text is the body without the asterisks. It checks that
 * the only bold span covers exactly the marked words, so the card renders the markup rather than
 * printing it.
 */
package app.ui3

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import app.di.AppComponent
import app.mainscreen.MainScreenDestinationTest
import app.model.Note
import com.lanvavia.notes.ScreenReader
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The feed's card of a note with a bold word. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainScreenDestinationTest.App::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteCardTest {
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    @Test
    fun aFormattedNotesCardShowsItsTextWithoutMarkup() {
        // The cast relies on the Config above, which swaps in the test's App whose graph supplies
        // the note service.
        val app = RuntimeEnvironment.getApplication() as MainScreenDestinationTest.App
        // Its text in markdown only, as a note stored without HTML.
        val note = Note(0, "Weekend trip", "Pack the tent **and boots**", htmlContent = "", dateCreated = Clock.System.now(), mediaList = emptyList())
        runBlocking { (app.generatedComponent() as AppComponent).createNoteService().saveNote(null, note) }
        // Paused before the activity is built; the @After hook resumes the clock for later tests.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainScreenDestinationTest.HostActivity::class.java).setup().get()
        ScreenReader.settle(activity, 45000) { "Weekend trip" in it }

        val texts = ScreenReader.texts(activity)
        // The feed's card.
        val card = ScreenReader.find(activity) { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Pack the tent and boots" } }
        assertNotNull(texts.toString(), card)
        // single() fails if the node carries more than one text, so a card that split the body
        // into several texts would not pass.
        val text = card!!.config[SemanticsProperties.Text].single()
        // Span ranges index the plain text "Pack the tent and boots": the bold span runs from 14
        // to 23, which slices out "and boots".
        val bold = text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { text.text.substring(it.start, it.end) }
        assertEquals(listOf("and boots"), bold)
    }
}
