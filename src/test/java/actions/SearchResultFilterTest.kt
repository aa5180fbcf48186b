/*
 * Checks search filtering against the fixed sample notes: how a text query matches, how a colour
 * or kind narrows results, and how a note's media decides the drawing, image and audio kinds.
 * Expected lists are in result order, so the tests pin ordering too.
 */
package actions

import app.model.ColorCategory
import app.model.Media
import app.model.MediaType
import com.lanvavia.notes.SampleNotes
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search's rules (SearchResultFilter) over the five sample notes. */
class SearchResultFilterTest {
    private val notes = SampleNotes.all

    /**
     * Maps results to titles, so assertions compare readable lists in result order.
     */
    private fun titles(query: String, category: ColorCategory? = null, kind: Kind? = null) =
        SearchResultFilter.filter(notes, query, category, kind).map { it.title }

    @Test
    fun aQueryMatchesTitleContentAndTasksIgnoringCaseAndALockedNoteByItsTitleOnly() {
        // Surrounding spaces and upper case still match, so the query must be trimmed and compared
        // without regard to case.
        assertEquals(listOf("Holiday plans"), titles(" TRAIN "))
        assertEquals(listOf("Errands"), titles("bank"))
        assertEquals(listOf("Recipes"), titles("recipes"))
        // A word found only inside a locked note's content returns nothing.
        assertEquals(emptyList<String>(), titles("secret"))
        assertEquals(listOf("Diary"), titles("diary"))
        // Nothing searched and nothing chosen: no results.
        assertEquals(emptyList<String>(), titles(""))
    }

    @Test
    fun aColourOrAKindNarrowsAndTheColourWinsOverTheKind() {
        assertEquals(listOf("Recipes", "Errands"), titles("", ColorCategory.RED))
        assertEquals(listOf("Errands"), titles("bank", ColorCategory.RED))
        assertEquals(emptyList<String>(), titles("train", ColorCategory.RED))
        assertEquals(listOf("Groceries", "Errands"), titles("", kind = Kind.TASK))
        // The blue note comes back even though the kind asks for tasks, which follows the colour
        // taking precedence.
        assertEquals(listOf("Holiday plans"), titles("", ColorCategory.BLUE, Kind.TASK))

        val drawn = notes[0].copy(mediaList = listOf(Media("files/Drawing_1.png", 0, "image/png", MediaType.IMAGE, Instant.DISTANT_PAST, 0, null)))
        // One media entry with a Drawing_ file name and an image type makes the note match both
        // DRAWING and IMAGE, but not AUDIO.
        assertEquals(listOf(drawn), SearchResultFilter.filter(listOf(drawn, notes[1]), "", null, Kind.DRAWING))
        assertEquals(listOf(drawn), SearchResultFilter.filter(listOf(drawn, notes[1]), "", null, Kind.IMAGE))
        assertEquals(emptyList<Any>(), SearchResultFilter.filter(listOf(drawn, notes[1]), "", null, Kind.AUDIO))
    }
}
