/*
 * Checks the home-screen widgets that Glance renders. For the toolbar widget, the composition is
 * turned into RemoteViews and applied, and each clickable view is clicked to read the activity it
 * starts. The note widget is placed in the shadow AppWidgetManager and taken through its empty
 * prompt, a chosen note, an edit and a lock; the locked tap's intent is then launched to show the
 * pattern screen. views flattens a view tree, including the rows of list adapters, and texts
 * gathers its TextView strings. Name order puts the note test (a…) before the toolbar test (t…).
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponent
import app.model.Note
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivity
import com.lanvavia.notes.ui.MainActivityLauncher
import com.lanvavia.notes.widget.WidgetNoteReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.Executors

// The note widget's test comes first: the toolbar's drawn before it leaves Glance's sessions waiting for ever.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class WidgetsTest : MainActivityLauncher() {
    /**
     * Lazy, so the graph is read from the app only on first use inside a test.
     */
    private val component by lazy { (app as NoteApp).generatedComponent() as AppComponent }
    private val service by lazy { component.createNoteService() }

    /** The stored preferences after a first run, with the lock pattern 0124. */
    private fun storePreferences() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val store = component.providerM.get() as DataStore<UserPreferences>
        // Marks the first-run steps done and stores a pattern for a locked note to ask for.
        store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage(); setPatternCode("0124") }.build() }
    }

    /**
     * Depth-first, each view before its children; for an AbsListView, each adapter row is built
     * with getView instead of being read from attached children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + when (view) {
            is AbsListView -> view.adapter?.let { a -> (0 until a.count).flatMap { views(a.getView(it, null, view)) } }.orEmpty()
            is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
            else -> emptyList()
        }

    /**
     * A null view, such as a widget the host has not drawn yet, gives an empty list.
     */
    private fun texts(view: View?): List<String> =
        view?.let { views(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }

    /** A widget [id] of [receiver] on the home screen, placed as a launcher does. */
    private fun placeWidget(id: Int, receiver: Class<*>): AppWidgetManager {
        // Glance draws through WorkManager, as on a device; one made for an earlier test's app would
        // draw into that app's widgets, so this test's app gets its own.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val manager = AppWidgetManager.getInstance(app)
        val component = ComponentName(app, receiver)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = component })
        shadowOf(manager).bindAppWidgetId(id, component)
        // Each update recreates the widget's views, so texts read afterwards come from the newest
        // draw.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
        // The launcher tells the widget's receiver that the widget is there: to it alone, as the test
        // host would hand a broadcast to every widget receiver of the app, and the last to start
        // would draw the widget.
        (receiver.getDeclaredConstructor().newInstance() as BroadcastReceiver).apply { pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0) }
            .onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Runs what the update posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    /**
     * Glance times its widget sessions on the main looper's clock, which the waits move (45 s
     * until the first draw): by 10 ms a turn, a minute's wait stays short of that.
     */
    private fun awaitWidget(manager: AppWidgetManager, id: Int, text: String): List<String> {
        // A 60 s real-time cap: each turn moves the main looper's clock on by 10 ms and sleeps 20
        // ms to give the background work time.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && text !in texts(shadowOf(manager).getViewFor(id))) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(20)
        }
        // Returns whatever is shown even when the text never appeared, so callers' asserts report
        // it.
        return texts(shadowOf(manager).getViewFor(id))
    }

    @Test
    fun theToolbarWidgetsThreeButtonsStartTheAppOnANewNoteANewChecklistAndTheCalendar(): Unit = runBlocking {
        // Composes the widget with no host; first() takes the first RemoteViews emitted.
        val remoteViews = ActionWidget().runComposition(app).first()
        // Inflates the RemoteViews into real views under a throwaway parent, so their click
        // listeners can fire.
        val root = remoteViews.apply(app, FrameLayout(app))
        // Clicks every clickable view in tree order and records the started activity's class and
        // screen-target extra; the expected list follows that order.
        val targets = views(root).filter { it.hasOnClickListeners() }.map { view ->
            view.performClick()
            val started: Intent = shadowOf(app).nextStartedActivity
            started.component?.className + "/" + started.getStringExtra("_extra_screen_target_")
        }
        val main = "com.lanvavia.notes.ui.MainActivity"
        assertEquals(listOf("$main/OPEN_TEXT", "$main/OPEN_TODO", "$main/OPEN_CALENDER"), targets)
    }

    @Test
    fun aNoteWidgetShowsTheChosenNoteOpensItOnATapAndFollowsItsEditsAndALockedOneOpensThroughItsPattern() {
        // Runs the suspend checks to the end and gets the intent from the locked note's tap.
        val tapped = runBlocking { noteWidgetFollowsItsNote() }
        ShadowChoreographer.setPaused(true)
        // Kept in the launcher's controller field, like an activity it launched itself.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().also { controller = it }.get()
        ScreenReader.settle(activity, 15_000) { "Enter pattern" in it }
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), "Enter pattern" in texts)
        // The note's text must stay hidden behind the pattern.
        assertFalse(texts.toString(), texts.any { "eggs and milk" in it })
    }

    /** The note widget's checks; returns the tap's intent once its note is locked. */
    private suspend fun noteWidgetFollowsItsNote(): Intent {
        val manager = placeWidget(7, WidgetNoteReceiver::class.java)
        // As on a home screen, the note is chosen once the placed widget asks for one.
        assertTrue("Tap to choose a note" in awaitWidget(manager, 7, "Tap to choose a note"))
        val note = Note(0, "Groceries", "eggs and milk", dateCreated = Clock.System.now(), mediaList = emptyList())
        val id = service.saveNote(null, note)
        // The title stands above the text's list, whose items the test host draws only at times.
        WidgetUtils.refreshWidgetById(app, 7, id)
        val shown = awaitWidget(manager, 7, "Groceries")
        assertTrue(shown.toString(), "Groceries" in shown)

        // The first clickable view in tree order opens the note, and its intent carries the id as
        // a string.
        views(shadowOf(manager).getViewFor(7)).first { it.hasOnClickListeners() }.performClick()
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(id.toString(), started.getStringExtra("_extra_note_id_new_"))

        val stored = service.getNote(id)!!
        // Saved with the stored note as the old value; the widget must follow the new title.
        service.saveNote(stored, stored.copy(title = "Groceries for Sunday"))
        assertTrue("Groceries for Sunday" in awaitWidget(manager, 7, "Groceries for Sunday"))

        // Locked, the note opens through its pattern.
        storePreferences()
        val edited = service.getNote(id)!!
        service.saveNote(edited, edited.copy(isLocked = true))
        val end = System.currentTimeMillis() + 60_000
        var tapped: Intent
        // The widget redraws asynchronously, so it is tapped again after each 10 ms of looper time
        // until the intent marks the note locked or 60 s pass; the last intent is returned either
        // way.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            views(shadowOf(manager).getViewFor(7)).first { it.hasOnClickListeners() }.performClick()
            tapped = shadowOf(app).nextStartedActivity
        } while (!tapped.getBooleanExtra("_extra_note_locked_", false) && System.currentTimeMillis() < end)
        return tapped
    }
}
