/*
 * Places a note widget with id 8 in the shadow AppWidgetManager, saves one note, and opens the
 * picker activity with that widget id in its intent. It first calls PickWidgetNote with a blank
 * note to check the refusal toast. It then clicks the stored note and expects the activity to
 * finish with that note's id written into the widget's Glance preferences state. WorkManager is
 * set up first with its own executor, since Glance's widget work runs through it.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponent
import app.functions.PickWidgetNote
import app.model.Note
import app.widget2.BaseNoteWidget
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.widget.WidgetProviderActivity
import com.lanvavia.notes.widget.WidgetNoteReceiver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WidgetNotePickerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePickerPutsTheTappedNoteInItsWidgetAndAnEmptyNoteGetsTheToast(): Unit = runBlocking {
        // Clears any delegate left from another test, so initialize builds a fresh WorkManager for
        // this app.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val manager = AppWidgetManager.getInstance(app)
        val component = ComponentName(app, WidgetNoteReceiver::class.java)
        // The provider must be installed before bindAppWidgetId can tie id 8 to it.
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = component })
        shadowOf(manager).bindAppWidgetId(8, component)
        val service = ((app as NoteApp).generatedComponent() as AppComponent).createNoteService()
        val id = service.saveNote(null, Note(0, "Recipes", "flour and sugar", dateCreated = Clock.System.now(), mediaList = emptyList()))

        // The extra carries widget id 8, the one bound above and read back at the end.
        val intent = Intent(app, WidgetProviderActivity::class.java).putExtra("_extra_widget_note_key_", 8)
        val activity = Robolectric.buildActivity(WidgetProviderActivity::class.java, intent).setup().get()
        ScreenReader.settle(activity, 10_000) { "Recipes" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Choose a note" in ScreenReader.texts(activity))

        // Called directly with the test's own scope and a no-op callback; the blank title and text
        // lead to the toast.
        PickWidgetNote(activity, this, {}).invoke(Note(0, "", "", dateCreated = Clock.System.now(), mediaList = emptyList()))
        assertEquals("This note is empty: choose another one", ShadowToast.getTextOfLatestToast())

        assertTrue(ScreenReader.step(activity, "click=Recipes"))
        // The picker finishing signals that the pick has been handled.
        ScreenReader.settle(activity, 10_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Maps app widget id 8 to Glance's id, so the state the picker stored can be read.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(8)
        val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
        assertEquals(id, state[BaseNoteWidget.NOTE_ID_KEY])
    }
}
