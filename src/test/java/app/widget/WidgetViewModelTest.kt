/*
 * Gets the picker's WidgetViewModel from a Hilt host activity, saves a note, and waits until the
 * view model's state flow lists it. The flow is collected on Dispatchers.Default while the test
 * thread repeatedly idles the main looper. A wait inside runBlocking alone would leave the
 * main-thread work unrun.
 */
package app.widget

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.model.Note
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ui.Hilt_MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WidgetViewModelTest {
    /**
     * Extends the generated Hilt base so the activity can make view models from the graph, with
     * inject() overridden to do nothing.
     */
    class HostActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}
    }

    @Test
    fun thePickersViewModelFromTheGraphListsTheStoredNotes(): Unit = runBlocking {
        val app = RuntimeEnvironment.getApplication() as NoteApp
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Made before the note is saved, so the list has to update, not just load.
        val viewModel = ViewModelProvider(activity)[WidgetViewModel::class.java]
        val id = (app.generatedComponent() as AppComponent).createNoteService()
            .saveNote(null, Note(0, "groceries", "", dateCreated = Clock.System.now(), mediaList = emptyList()))
        @Suppress("UNCHECKED_CAST")
        val notes = viewModel.state as StateFlow<List<Note>>
        // The view model shares on the main thread, which this test thread drives.
        val listed = CoroutineScope(Dispatchers.Default).async { notes.first { list -> list.any { it.id == id && it.title == "groceries" } } }
        // A 5 s cap: each turn runs due main-looper tasks, then sleeps 10 ms so the collector on
        // the other thread can react.
        val end = System.currentTimeMillis() + 5_000
        while (!listed.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws if the collector has not completed by the deadline, failing the test; it also
        // rethrows any failure of the collector.
        listed.getCompleted()
    }
}
