/*
 * Hosts NoteGridContent directly in a two-column staggered grid inside a bare ComponentActivity.
 * It uses three notes that differ only in colour category, then renders the whole window into one
 * bitmap. card finds each title's semantics bounds and samples a pixel just left of it, inside the
 * card, for comparison with the palette colour expected for that category. The bitmap is drawn
 * once after the looper idles, so all three lookups read the same frame.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.model.ColorCategory
import app.model.Note
import app.theme.AppColors
import app.theme.ColorPalette
import com.lanvavia.notes.ScreenReader
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The feed grid's cells (NoteGridContent): each card in its note colour's scheme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteGridContentTest {
    @Test
    fun aNotesColourReachesItsCard() {
        fun note(id: Long, title: String, color: ColorCategory) =
            Note(id, title, "text", dateCreated = Clock.System.now(), mediaList = emptyList()).copy(category = color)
        val notes = listOf(note(1, "Red", ColorCategory.RED), note(2, "Blue", ColorCategory.BLUE), note(3, "Plain", ColorCategory.NONE))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(2)) {
                // NoteGridContent returns a lambda on the grid's scope, and invoke(this) applies
                // it here; the remaining arguments are empty, false, null or no-op values.
                NoteGridContent(notes, emptyList(), false, null, {}, {}, "", {}).invoke(this)
            }
        }
        // Runs the pending composition and layout before the window is drawn into the bitmap.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The card's colour just left of its title, inside the card's padding.
        fun card(title: String): Int {
            // Matches the node whose joined texts equal the title exactly, so the shared body text
            // "text" never matches; !! fails the test if the title is missing.
            val bounds = ScreenReader.find(activity) { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == title }!!.boundsInWindow
            // Samples 4 px left of the title at its vertical centre; a title with left 48 and
            // centre y 120 is sampled at (44, 120).
            return picture.getPixel(bounds.left.toInt() - 4, bounds.center.y.toInt())
        }

        // A note's card takes its colour's background (ToolbarIcon by day: red's light tone, not
        // yellow's); a note without a colour keeps the app's accentVariant.
        assertEquals(Color(ColorPalette.redLight.toULong()).toArgb(), card("Red"))
        assertEquals(Color(ColorPalette.categoryBlueLight.toULong()).toArgb(), card("Blue"))
        // The uncoloured card is compared with the accentVariant of a freshly built default
        // AppColors.
        assertEquals(AppColors().accentVariant.toArgb(), card("Plain"))
    }
}
