/*
 * Drives the drawing screen through the note editor on Robolectric. openDrawing saves a note,
 * starts Host on it with the frame clock paused and a Wi-Fi network with internet, then opens the
 * drawing from the editor menu. Strokes are made with ScreenReader drag steps. Results are read
 * back by drawing the decor view into a bitmap and testing single pixels against the dark and
 * white bounds. The first test checks brush colour and size and the saved media file; the second
 * checks the eraser, undo and redo, and the discard dialog.
 */
package app.drawing.banner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.model.Note
import app.notes.ui2.NoteScreen
import app.notes.ui2.NoteScreenHostTest
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.google.android.gms.ads.AdView
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The drawing screen, opened from a note's menu: strokes, brushes, colours, eraser, undo and redo, save and discard. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingScreenTest {
    /** The note [id] in the editor, over a feed, as MainActivity's navigator shows it. */
    class Host : Hilt_MainActivity() {
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // -1 when the intent carries no id, though openDrawing always puts one.
            val id = intent.getLongExtra("id", -1)
            setContent {
                // The feed stays at the bottom of the stack, so the second test's last back
                // returns to a screen showing "feed".
                Navigator(NoteScreenHostTest.Feed, onBackPressed = { false }) { navigator ->
                    LaunchedEffect(Unit) { navigator.push(NoteScreen(id, null, false)) }
                    CurrentScreen()
                }
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val notes = (app.generatedComponent() as AppComponent).createNoteService()
    private var host: ActivityController<Host>? = null

    @After
    fun close() {
        ShadowChoreographer.setPaused(false)
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The note "Sketch" open in the editor, its drawing screen opened from the menu. */
    private fun openDrawing(): Pair<Host, Long> {
        val id = runBlocking { notes.saveNote(null, Note(0, "Sketch", "a tree", dateCreated = Clock.System.now(), mediaList = emptyList())) }
        val intent = Intent(app, Host::class.java).putExtra("id", id)
        // Frames come every 16 ms, so the editor's endless animations don't hold the looper.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Host::class.java, intent).setup().also { host = it }.get()
        // The drawing's banner loads only on a network.
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        // Reports the active network as having internet over Wi-Fi, set before the drawing is
        // opened.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        ScreenReader.settle(activity, 5000) { "Sketch" in it }
        step(activity, "click=More")
        step(activity, "click=Drawing")
        ScreenReader.settle(activity, 5000) { "Eraser" in it }
        return activity to id
    }

    private fun step(activity: Host, step: String) {
        assertTrue(step + " in " + ScreenReader.texts(activity), ScreenReader.step(activity, step))
        // Fails with the on-screen texts in the message if the step was not performed, then gives
        // the step 300 ms to take effect.
        ScreenReader.settle(activity, 300)
    }

    /** A finger pressed at (x1, y), moved to (x2, y) and lifted. */
    private fun stroke(activity: Host, x1: Float, x2: Float, y: Float) = step(activity, "drag=$x1,$y,$x2,$y")

    /** The screen's colour at (x, y). */
    private fun pixel(activity: Host, x: Int, y: Int): Int {
        // Redrawn on every call, so each read sees the frame left by the preceding step.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Loose bounds, so a pixel only has to be near black or near white, not an exact colour.
     */
    private fun dark(color: Int) = Color.red(color) < 60 && Color.green(color) < 60 && Color.blue(color) < 60
    private fun white(color: Int) = Color.red(color) > 240 && Color.green(color) > 240 && Color.blue(color) > 240

    @Test
    fun drawsInTheChosenColourAndSizeAndSavesTheDrawingIntoTheNote() {
        val (activity, id) = openDrawing()
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Marker", "Pen", "Pencil", "Highlighter", "Eraser", "Save")))
        // 32 colour swatches, each listed as "[Colour n]".
        assertEquals(texts.toString(), 32, texts.count { it.matches(Regex("\\[Colour \\d+]")) })
        // The drawing's banner loads into its slot (enable_drawing_banner is on).
        ScreenReader.settle(activity, 3000) { views(activity.window.decorView).any { it is AdView } }
        assertEquals(1, views(activity.window.decorView).count { it is AdView })

        // The marker (the first brush) draws black, 8 pixels wide.
        stroke(activity, 40f, 240f, 150f)
        assertTrue(dark(pixel(activity, 150, 150)))
        // 10 pixels below the centre of an 8-pixel-wide line is 6 pixels past its edge, so that
        // spot must still be paper.
        assertTrue(white(pixel(activity, 150, 150 + 10)))
        // A colour picked colours the brush.
        step(activity, "click=Colour 4")
        stroke(activity, 40f, 240f, 200f)
        val red = pixel(activity, 150, 200)
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.green(red) < 60)
        // A second tap on the marker shows its size; at 40 the stroke reaches 15 pixels off its line.
        step(activity, "click=Marker")
        val slider = ScreenReader.find(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Brush size") == true }!!
        // Set through the slider's SetProgress action instead of a drag, so the size is exactly
        // 40.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(40f)
        ScreenReader.settle(activity, 300)
        stroke(activity, 40f, 240f, 250f)
        // At 265, 15 pixels below the line at 250, the pixel lies inside a 40-wide stroke (20 each
        // side) but would lie outside the default 8.
        assertTrue(Integer.toHexString(pixel(activity, 150, 265)), Color.red(pixel(activity, 150, 265)) > 200)

        step(activity, "click=Save")
        ScreenReader.settle(activity, 3000) { "Sketch" in it }
        step(activity, "back")
        // The note is re-read from the service until its media list fills, which shows the save
        // reached storage.
        ScreenReader.settle(activity, 5000) { runBlocking { notes.getNote(id) }?.mediaList?.isNotEmpty() == true }
        val media = runBlocking { notes.getNote(id) }!!.mediaList.single()
        assertTrue(media.path, media.path.contains("Drawing"))
        // The stored picture: the strokes on white paper.
        val saved = File(media.path).inputStream().use { BitmapFactory.decodeStream(it) }
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        assertTrue(pixels.any { dark(it) })
        // More than half the stored pixels being white shows white paper with strokes over only
        // part of it.
        assertTrue(pixels.count { white(it) } > pixels.size / 2)
    }

    @Test
    fun theEraserRemovesPartOfAStrokeUndoAndRedoFollowAndBackDiscardsTheDrawing() {
        val (activity, id) = openDrawing()
        stroke(activity, 40f, 240f, 150f)
        step(activity, "click=Eraser")
        // Erases from 120 to 200 along the stroke drawn from 40 to 240, so x 160 lies in the
        // erased part and x 70 outside it.
        stroke(activity, 120f, 200f, 150f)
        assertTrue(white(pixel(activity, 160, 150)))
        assertTrue(dark(pixel(activity, 70, 150)))
        step(activity, "click=Undo")
        assertTrue(dark(pixel(activity, 160, 150)))
        step(activity, "click=Redo")
        assertTrue(white(pixel(activity, 160, 150)))
        assertTrue(dark(pixel(activity, 70, 150)))
        step(activity, "click=Undo")
        step(activity, "click=Undo")
        // Two undos take back the eraser and then the marker stroke, leaving blank paper at x 70.
        assertTrue(white(pixel(activity, 70, 150)))
        // A new stroke drops what could be redone.
        step(activity, "click=Marker")
        stroke(activity, 40f, 240f, 200f)
        assertTrue(dark(pixel(activity, 150, 200)))
        step(activity, "click=Redo")
        // Redo after a new stroke brings nothing back, so the first stroke stays gone at x 70.
        assertTrue(white(pixel(activity, 70, 150)))

        // Back asks first; discarding adds nothing to the note.
        step(activity, "back")
        assertTrue(ScreenReader.texts(activity).toString(), "Keep drawing" in ScreenReader.texts(activity))
        // The dialog's button (its title says Discard too).
        ScreenReader.find(activity) { node -> SemanticsActions.OnClick in node.config && node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Discard" } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(activity, 3000) { "Sketch" in it }
        step(activity, "back")
        ScreenReader.settle(activity, 3000) { "feed" in it }
        // An empty media list shows the discarded drawing was never added to the note.
        assertEquals(emptyList<Any>(), runBlocking { notes.getNote(id) }!!.mediaList)
    }
}
