/*
 * Starts MainActivity under Robolectric and checks which screen it shows.
 * MainActivityLauncher.launch builds the launcher intent, pauses the Choreographer, runs the
 * activity to resumed and waits with ScreenReader until an awaited text appears, returning every
 * text on screen. Its @After finish destroys the activity and restarts frames. Each test either
 * sets state before launch (a note row, user preferences) or acts on the activity afterwards (back
 * presses, a new intent).
 */
package com.lanvavia.notes.ui

import android.content.Intent
import androidx.room.Room
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.database.NoteDatabase
import com.lanvavia.notes.database.entity.NoteEntity
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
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
import org.robolectric.shadows.ShadowChoreographer

/** Launches MainActivity from the launcher intent and waits for a text on its screen. */
abstract class MainActivityLauncher {
    protected val app = RuntimeEnvironment.getApplication()

    /**
     * Set by launch before it waits, so finish can tear the activity down even if waiting throws;
     * it is null when nothing was launched.
     */
    protected var controller: ActivityController<MainActivity>? = null

    /** Voyager keeps each screen's view models in a process-wide store until the activity goes. */
    @After
    fun finish() {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Each extra is put as a String, and the texts are read once settle returns, with 15000 as its
     * limit.
     */
    protected fun launch(awaited: String, vararg extras: Pair<String, String>): List<String> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // While the Choreographer is paused, frame callbacks run only as Robolectric's clock
        // advances rather than as soon as they are posted.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start and resume with this intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
        ScreenReader.settle(activity, 15000) { awaited in it }
        return ScreenReader.texts(activity)
    }

}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : MainActivityLauncher() {
    @Test
    fun firstRunShowsTheOnboardingWithItsTerms() {
        val texts = launch("Get started")
        assertTrue(texts.toString(), "Get started" in texts)
    }

    @Test
    fun noteIdExtraOpensThatNotesScreen() {
        // The note is written to "note_db" and the connection is closed before launch, so the
        // activity finds the row with no other connection open.
        val db = Room.databaseBuilder(app, NoteDatabase::class.java, "note_db").build()
        val id = runBlocking {
            db.noteDao().insertNote(
                NoteEntity(
                    title = "Shopping list", content = "eggs and milk", dateCreated = Instant.fromEpochMilliseconds(1_000),
                    dateModified = Instant.fromEpochMilliseconds(1_000), noteType = "TEXT", category = "NONE",
                    isChecked = false, isPinned = false, isTrashed = false, isArchived = false,
                )
            )
        }
        db.close()
        // The id is passed as a String under this key.
        val texts = launch("Shopping list", "_extra_note_id_new_" to id.toString())
        assertTrue(texts.toString(), "Shopping list" in texts)
        // Back leaves the note for the main screen beneath it, as from a note opened in the feed.
        val activity = controller!!.get()
        activity.onBackPressedDispatcher.onBackPressed()
        ScreenReader.settle(activity, 15000) { "My notes" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "My notes" in ScreenReader.texts(activity))
    }
}

/** In a class of its own: the splash's process-wide state (consent, ads) starts fresh in its own JVM. */
@RunWith(RobolectricTestRunner::class)
class MainActivityMainScreenTest : MainActivityLauncher() {
    @Test
    fun acceptedTermsAndSetLanguageLeadToTheMainScreen() {
        // The unchecked casts reach the preferences DataStore through the app's generated
        // component; it is updated before launch, so the activity starts with both flags already
        // set.
        @Suppress("UNCHECKED_CAST")
        val store = ((app as NoteApp).generatedComponent() as AppComponent).providerM.get() as DataStore<UserPreferences>
        runBlocking { store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage() }.build() } }
        val texts = launch("My notes")
        assertTrue(texts.toString(), "My notes" in texts)
        // The onboarding's button is absent, so the set flags took effect.
        assertFalse(texts.toString(), "Get started" in texts)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityBackTest : MainActivityLauncher() {
    @Test
    fun backFromTheMainScreenMovesTheTaskToTheBack() {
        // Launched with a screen target, the first back is handled inside the app and the task
        // stays in front; only the second back moves it behind.
        launch("My notes", "_extra_screen_target_" to "OPEN_CALENDER")
        val activity = controller!!.get()
        activity.onBackPressedDispatcher.onBackPressed()
        // There is no text to wait for; this only lets the first back settle.
        ScreenReader.settle(activity, 500)
        assertFalse(shadowOf(activity).isTaskMovedToBack)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

}

@RunWith(RobolectricTestRunner::class)
class MainActivityNewIntentTest : MainActivityLauncher() {
    @Test
    fun aNewIntentWithANoteIdStartsTheActivityOnThatNote() {
        launch("My notes", "_extra_screen_target_" to "OPEN_CALENDER")
        // A Long note id sent to the running activity makes it start an activity that carries the
        // same id as the String "5" under another key.
        controller!!.newIntent(Intent().putExtra("_extra_note_id_", 5L))
        val started = shadowOf(controller!!.get()).nextStartedActivity
        assertEquals("5", started.getStringExtra("_extra_note_id_new_"))
    }
}
