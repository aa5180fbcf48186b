package app.notes.ui2

import android.content.Intent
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
import app.model.Note
import app.model.NoteType
import app.model.Task2
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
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

@RunWith(RobolectricTestRunner::class)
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
            val id = intent.getLongExtra("id", -1)
            setContent {
                Navigator(Feed, onBackPressed = { false }) { navigator ->
                    LaunchedEffect(Unit) { navigator.push(NoteScreen(id, null, false)) }
                    CurrentScreen()
                }
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val notes = (app.generatedComponent() as AppComponent).createNoteService()

    private var host: ActivityController<HostActivity>? = null

    private fun open(id: Long): HostActivity {
        val intent = Intent(app, HostActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(HostActivity::class.java, intent).setup().also { host = it }.get()
    }

    /**
     * Leaves nothing queued on the main looper: a frame left there when the test ends is dropped,
     * and Compose's main dispatcher, shared by the next tests, would wait for it for ever.
     */
    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper until [done] holds (the note loads and saves off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun semanticsRoots(view: View): List<SemanticsNode> =
        ((view as? ViewRootForTest)?.let { listOf(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { semanticsRoots(group.getChildAt(it)) } } ?: emptyList())

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    @Test
    fun anOpenedNoteShowsItsTitleAndText() {
        val id = runBlocking {
            notes.saveNote(null, Note(0, "Shopping list", "eggs and milk", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        val activity = open(id)
        idleUntil { ScreenReader.texts(activity).contains("Shopping list") }
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.contains("Shopping list"))
        assertTrue(texts.toString(), texts.any { it.contains("eggs and milk") })
    }

    @Test
    fun aChecklistNoteShowsItsItems() {
        val tasks = listOf(Task2.EMPTY.copy(title = "bread", order = 0), Task2.EMPTY.copy(title = "butter", order = 1, isChecked = true))
        val note = Note(0, "Groceries", "", dateCreated = Clock.System.now(), mediaList = emptyList())
            .copy(type = NoteType.TASK, taskList = tasks)
        val id = runBlocking { notes.saveNote(null, note) }
        val activity = open(id)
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
        title.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Final"))

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { runBlocking { notes.getNote(id) }?.title == "Final" && ScreenReader.texts(activity).contains("feed") }
        assertEquals("Final", runBlocking { notes.getNote(id) }?.title)
        assertTrue(ScreenReader.texts(activity).contains("feed"))
    }
}
