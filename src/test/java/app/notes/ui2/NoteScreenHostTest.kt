/*
 * Drives NoteScreen, the note editor, inside a host activity. The host's Voyager navigator shows a
 * stub feed and pushes the note screen over it on first composition. Tests open a new or stored
 * note, act through ScreenReader steps or semantics actions, go back to the feed, then read what
 * the notes service stored. open replaces any earlier host and pauses frames, idleUntil pumps the
 * main looper while the note loads and saves off the main thread, and nodes draws the window so
 * the semantics tree is current before it is read.
 */
package app.notes.ui2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import app.model.ColorCategory
import app.model.Note
import app.model.NoteType
import app.model.Task
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import timber.log.Timber

/** Native graphics, as in the start: the screen is laid out in pixels (a drag needs them). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteScreenHostTest {
    /** A screen under the note, shown once the note screen pops. */
    object Feed : Screen {
        @Composable
        override fun Content() {
            Text("feed")
        }
    }

    /**
     * A Voyager navigator as MainActivity sets it up (the screens handle back), showing the feed,
     * which opens NoteScreen(id, null, false) on top.
     */
    class HostActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Without an id, a new note of the type extra.
            val id = intent.getLongExtra("id", -1).takeIf { it != -1L }
            // The type travels as the enum's name; an absent extra gives null, and valueOf throws
            // on a name NoteType lacks.
            val type = intent.getStringExtra("type")?.let { NoteType.valueOf(it) }
            setContent {
                Navigator(Feed, onBackPressed = { false }) { navigator ->
                    LaunchedEffect(Unit) { navigator.push(NoteScreen(id, type, false)) }
                    CurrentScreen()
                }
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val notes = (app.generatedComponent() as AppComponent).createNoteService()

    private var host: ActivityController<HostActivity>? = null

    private fun open(id: Long, type: NoteType? = null): HostActivity {
        // With no type, a null string is put, and the host reads it back as null.
        val intent = Intent(app, HostActivity::class.java).putExtra("id", id).putExtra("type", type?.name)
        // One host at a time: the screen reader reads every window.
        host?.pause()?.stop()?.destroy()
        // Frames follow the looper's clock, so the text cursor's endless blink doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity to resumed; the controller is kept in host for the next open
        // and for close.
        return Robolectric.buildActivity(HostActivity::class.java, intent).setup().also { host = it }.get()
    }

    /**
     * Leaves nothing queued on the main looper: a frame left there when the test ends is dropped,
     * and Compose's main dispatcher, shared by the next tests, would wait for it for ever.
     */
    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        // Destroy comes first, then the looper drains, then frames resume, so no frame is posted
        // after the drain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
    }

    /** Runs the main looper until [done] holds (the note loads and saves off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        // A wall-clock limit of 15 seconds. The loop never fails by itself: callers assert after
        // it returns.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass advances 50 ms of looper time, then sleeps 10 ms of real time so
            // background threads can finish loading or saving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Collects the unmerged semantics root of every Compose view found anywhere under the given
     * view.
     */
    private fun semanticsRoots(view: View): List<SemanticsNode> =
        ((view as? ViewRootForTest)?.let { listOf(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { semanticsRoots(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Lists a node and all its descendants depth-first, each node before its children.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /** The screen's nodes, laid out first: drawing the window lays out what changed since the last frame. */
    private fun nodes(activity: HostActivity): List<SemanticsNode> {
        // The bitmap is sized to the decor view, so the window must already be laid out with a
        // non-zero size; createBitmap throws on a zero width or height.
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        return semanticsRoots(activity.window.decorView).flatMap { allNodes(it) }
    }

    /** Carries out the start's steps on the note screen, letting each settle. */
    private fun steps(activity: HostActivity, vararg steps: String) = steps.forEach {
        // The failure message names the step and lists the screen's texts at that moment.
        assertTrue("$it: ${ScreenReader.texts(activity)}", ScreenReader.step(activity, it))
        // Each step gets 300 to settle before the next one runs.
        ScreenReader.settle(activity, 300)
    }

    /** Back on the note screen, then waits until the feed shows again. */
    private fun back(activity: HostActivity) {
        // Back goes to the note screen's handler, which saves the note before the screen pops.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { ScreenReader.texts(activity).contains("feed") }
        // The assertion fails with the screen's texts if the feed did not show within idleUntil's
        // limit.
        assertTrue(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).contains("feed"))
    }

    /**
     * Takes the first value the notes flow emits, a snapshot of every stored note.
     */
    private fun storedNotes(): List<Note> = runBlocking { notes.observeNotes().first() }

    private fun text(activity: HostActivity): String =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.last()

    @Test
    fun aNewTextNoteKeepsItsBoldWordAndLinkAndReopensWithThem() {
        val activity = open(-1)
        // "Link" shows once the editor's toolbar is up, so the steps below start on a ready
        // screen.
        idleUntil { ScreenReader.texts(activity).contains("Link") }
        // The host provides no logger: the link's event goes to the stub's log.
        val events = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { events += message }
        }
        // The tree is planted only around the steps, so only their log messages are gathered.
        Timber.plant(tree)
        // B is clicked before and after "tent", turning bold on for that word only. Link then
        // takes "map" as its text and, under URL, "maps.example" as its address.
        steps(activity, "type=Trip", "click=Note", "type=Pack the ", "click=B", "type=tent", "click=B", "type= and a ",
            "click=Link", "type=map", "click=URL", "type=maps.example", "click=OK")
        Timber.uproot(tree)
        assertTrue(events.toString(), events.any { "note_hyperlink_click" in it })
        back(activity)
        val note = storedNotes().single()
        assertEquals("Trip", note.title)
        assertTrue(note.htmlContent, note.htmlContent.contains("<b>tent</b>"))
        assertTrue(note.htmlContent, note.htmlContent.contains("<a href=\"https://maps.example\"[^>]*>map</a>".toRegex()))
        // The plain content holds the same formatting in Markdown form: bold in double asterisks
        // and the link in brackets.
        assertEquals("Pack the **tent** and a [map](https://maps.example)", note.content)

        // open destroys the first host before building this one, so the texts read next are only
        // the reopened note's.
        val reopened = open(note.id)
        // The reopened body reads as plain text, without the formatting marks.
        idleUntil { ScreenReader.texts(reopened).contains("Pack the tent and a map") }
        assertTrue(ScreenReader.texts(reopened).toString(), ScreenReader.texts(reopened).containsAll(listOf("Trip", "Pack the tent and a map")))
    }

    @Test
    fun anEmptyNewNoteLeftWithBackIsNotStored() {
        val activity = open(-1)
        idleUntil { ScreenReader.texts(activity).contains("Link") }
        back(activity)
        // Leaving a new note with no title and no text stores nothing.
        assertEquals(emptyList<Note>(), storedNotes())
    }

    @Test
    fun pinColourArchiveAndTrashFromTheEditorTakeEffect() {
        val now = Clock.System.now()
        val first = runBlocking { notes.saveNote(null, Note(0, "First", "one", dateCreated = now, mediaList = emptyList())) }
        val second = runBlocking { notes.saveNote(null, Note(0, "Second", "two", dateCreated = now, mediaList = emptyList())) }
        var activity = open(first)
        idleUntil { ScreenReader.texts(activity).contains("First") }
        // Colour opens the colour choices, and "blue" picks one.
        steps(activity, "click=Pin", "click=Colour", "click=blue")
        back(activity)
        // The note is saved off the main thread, so this waits until the stored note shows the
        // pin.
        idleUntil { runBlocking { notes.getNote(first) }?.isPinned == true }
        val pinned = runBlocking { notes.getNote(first) }!!
        assertTrue(pinned.isPinned)
        assertEquals(ColorCategory.BLUE, pinned.category)

        activity = open(first)
        idleUntil { ScreenReader.texts(activity).contains("First") }
        steps(activity, "click=More", "click=Archive")
        idleUntil { ScreenReader.texts(activity).contains("feed") }
        // Archive from the menu both stores the flag and returns to the feed.
        assertTrue(runBlocking { notes.getNote(first) }!!.isArchived)

        activity = open(second)
        idleUntil { ScreenReader.texts(activity).contains("Second") }
        steps(activity, "click=More", "click=Delete")
        idleUntil { ScreenReader.texts(activity).contains("feed") }
        // Delete from the menu moves the note to the trash; it stays stored with isTrash set.
        assertTrue(runBlocking { notes.getNote(second) }!!.isTrash)

        // A trashed note opens read-only, with no menu: restore takes it out of the trash, delete for good.
        activity = open(second)
        idleUntil { ScreenReader.texts(activity).contains("Restore") }
        assertFalse(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).contains("More"))
        steps(activity, "click=Restore")
        idleUntil { ScreenReader.texts(activity).contains("feed") }
        assertFalse(runBlocking { notes.getNote(second) }!!.isTrash)
        // Puts the restored note back in the trash through the service, as the Restore shown on
        // the next open confirms.
        runBlocking { notes.recycleNotes(listOf(notes.getNote(second)!!), true) }
        activity = open(second)
        idleUntil { ScreenReader.texts(activity).contains("Restore") }
        // Delete on a trashed note removes it from the store entirely.
        steps(activity, "click=Delete")
        idleUntil { ScreenReader.texts(activity).contains("feed") }
        assertTrue(storedNotes().none { it.id == second })
    }

    /** The menu pins a text note (no pin on a checklist) and offers delete and archive on a stored note only. */
    @Test
    fun theMenuOffersWhatTheNoteAllows() {
        var activity = open(-1)
        idleUntil { ScreenReader.texts(activity).contains("Link") }
        steps(activity, "click=More")
        val fresh = ScreenReader.texts(activity)
        // A new note offers Pin but neither Delete nor Archive, since it is not stored yet.
        assertTrue(fresh.toString(), "Pin" in fresh && "Delete" !in fresh && "Archive" !in fresh)
        steps(activity, "click=Pin")
        // After Pin, the screen shows Unpin in place of Pin.
        assertTrue(ScreenReader.texts(activity).contains("[Unpin]"))

        // A stored checklist: the menu below has Delete and Archive but no Pin.
        val list = Note(0, "Jobs", "", dateCreated = Clock.System.now(), mediaList = emptyList()).copy(type = NoteType.TASK)
        activity = open(runBlocking { notes.saveNote(null, list) })
        idleUntil { ScreenReader.texts(activity).contains("Jobs") }
        steps(activity, "click=More")
        val stored = ScreenReader.texts(activity)
        assertTrue(stored.toString(), "Pin" !in stored && "Delete" in stored && "Archive" in stored)
    }

    /** Undo puts the text before the last edit back, redo the edit; a new edit drops what redo held. */
    @Test
    fun undoAndRedoFollowTheEdits() {
        val activity = open(-1)
        idleUntil { ScreenReader.texts(activity).contains("Link") }
        // Undo is absent before the first edit.
        assertFalse(ScreenReader.texts(activity).contains("Undo"))
        // Each type step is one edit: "one", then " two".
        steps(activity, "click=Note", "type=one", "type= two")
        steps(activity, "click=Undo")
        assertEquals("one", text(activity))
        steps(activity, "click=Undo")
        assertEquals("", text(activity))
        steps(activity, "click=Redo")
        assertEquals("one", text(activity))
        steps(activity, "click=Redo")
        assertEquals("one two", text(activity))
        // Undo back to "one", then a new edit " three" gives "one three" and drops the " two" that
        // redo held.
        steps(activity, "click=Undo", "type= three")
        assertEquals("one three", text(activity))
        // The node labelled Redo is the text inside the button; its parent, the button, carries
        // the Disabled property.
        val redo = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Redo" } == true }.parent!!
        assertTrue(SemanticsProperties.Disabled in redo.config)
    }

    @Test
    fun aNewChecklistGetsItemsCheckedMovedAndDeleted() {
        val activity = open(-1, NoteType.TASK)
        // "List item" shows once the checklist editor is ready.
        idleUntil { ScreenReader.texts(activity).contains("List item") }
        // Builds the rows bread, butter and jam, in that order.
        steps(activity, "type=Groceries", "click=List item", "type=bread", "click=Add item", "type=butter", "click=Add item", "type=jam")
        // Checks butter, drags jam's handle up two rows, then deletes bread.
        nodes(activity).filter { SemanticsProperties.ToggleableState in it.config }[1].config[SemanticsActions.OnClick].action!!()
        // The third Move item handle belongs to jam; its bounds give the point where the drag
        // starts.
        val handle = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Move item") }[2].boundsInRoot
        // A row is 48 dp high (the check box's and the delete button's touch size).
        val rows = 48 * activity.resources.displayMetrics.density
        // Drags from the handle's centre straight up by two rows. At density 1 that is 96 px,
        // which puts jam above bread.
        steps(activity, "drag=${handle.center.x},${handle.center.y},${handle.center.x},${handle.center.y - 2 * rows}")
        // drop(1) skips the title field; the rows now read jam, bread, butter.
        assertEquals(listOf("jam", "bread", "butter"), nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.drop(1))
        // After the move, the second Delete item icon is bread's; its parent carries the click.
        nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Delete item") }[1]
            .parent!!.config[SemanticsActions.OnClick].action!!()
        // The deletion gets a settle before back saves the note.
        ScreenReader.settle(activity, 300)
        back(activity)
        val note = storedNotes().single()
        assertEquals("Groceries", note.title)
        // Sorted by order: jam, unchecked, then butter, checked; bread is gone.
        assertEquals(listOf("jam" to false, "butter" to true), note.taskList.sortedBy { it.order }.map { it.title to it.isChecked })
    }

    @Test
    fun anOpenedNoteShowsItsTitleAndText() {
        val id = runBlocking {
            notes.saveNote(null, Note(0, "Shopping list", "eggs and milk", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        val activity = open(id)
        idleUntil { ScreenReader.texts(activity).contains("eggs and milk") }
        // Both texts are read from one snapshot taken after the body showed.
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.contains("Shopping list"))
        // The body is matched as part of a text, since the node that holds it may hold more.
        assertTrue(texts.toString(), texts.any { it.contains("eggs and milk") })
    }

    @Test
    fun aChecklistNoteShowsItsItems() {
        val tasks = listOf(Task.EMPTY.copy(title = "bread", order = 0), Task.EMPTY.copy(title = "butter", order = 1, isChecked = true))
        val note = Note(0, "Groceries", "", dateCreated = Clock.System.now(), mediaList = emptyList())
            .copy(type = NoteType.TASK, taskList = tasks)
        val id = runBlocking { notes.saveNote(null, note) }
        val activity = open(id)
        // "butter" is the last item, so waiting for it waits for the whole list.
        idleUntil { ScreenReader.texts(activity).contains("butter") }
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Groceries", "bread", "butter")))
    }

    @Test
    fun backSavesTheEditedNoteAndPops() {
        val id = runBlocking {
            notes.saveNote(null, Note(0, "Draft", "text", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        val activity = open(id)
        idleUntil { ScreenReader.texts(activity).contains("Draft") }
        // Types the new title into the title field.
        val title = activity.window.decorView.let { root -> semanticsRoots(root) }
            .flatMap { allNodes(it) }.single { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Draft" }
        // SetText replaces the field's whole text, as typing over it would.
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Final"))

        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for both the stored title and the feed, since saving and popping finish
        // separately.
        idleUntil { runBlocking { notes.getNote(id) }?.title == "Final" && ScreenReader.texts(activity).contains("feed") }
        assertEquals("Final", runBlocking { notes.getNote(id) }?.title)
        assertTrue(ScreenReader.texts(activity).contains("feed"))
    }
}
