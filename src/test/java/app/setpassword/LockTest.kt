package app.setpassword

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.flow2.ResetActionHandler
import app.model.Note
import app.notes.home.NoteFilter
import app.notes.home.NoteListViewModel
import app.notes.ui2.NoteScreen
import app.preferences.UserPreference
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import com.lanvavia.notes.ui.MainActivityLauncher
import common.AppHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import notes.state.Success
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The lock pattern: setting it anew, the app lock at start, and locked notes. */
@RunWith(RobolectricTestRunner::class)
class LockTest : MainActivityLauncher() {
    private val component = (app as NoteApp).generatedComponent() as AppComponent

    @Suppress("UNCHECKED_CAST")
    private val store = component.providerM.get() as DataStore<UserPreferences>

    private var host: ActivityController<HostActivity>? = null

    /**
     * Leaves nothing queued on the main looper: Compose's main dispatcher, shared by the next tests,
     * would wait for ever for a frame dropped at the end of a test.
     */
    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        controller?.pause()?.stop()?.destroy()
        controller = null
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun storePreferences(edit: UserPreferencesBuilder.() -> Unit) = runBlocking {
        store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage() }.apply(edit).build() }
    }

    private fun draw(vararg dots: Int, awaited: String? = null): List<String> {
        val activity = controller!!.get()
        // The screen settles first: a new prompt can move the grid.
        ScreenReader.settle(activity, 500)
        ScreenReader.drawPattern(activity, *dots)
        ScreenReader.settle(activity, 3000) { texts -> awaited == null || awaited in texts }
        return ScreenReader.texts(activity)
    }

    @Test
    fun withTheAppLockOnTheStartShowsTheLockAndOnlyTheStoredPatternGoesOnToTheMainScreen() {
        storePreferences { setIsAppLocked(true); setPatternCode("0124") }
        val texts = launch("Enter pattern")
        assertTrue(texts.toString(), "Draw your pattern to unlock" in texts)
        assertFalse(texts.toString(), "My notes" in texts)

        assertTrue(draw(0, 3, 6, awaited = "Wrong pattern, try again").contains("Wrong pattern, try again"))
        val unlocked = draw(0, 1, 2, 4, awaited = "My notes")
        assertTrue(unlocked.toString(), "My notes" in unlocked)
        assertFalse(unlocked.toString(), "Enter pattern" in unlocked)
    }

    @Test
    fun theResetRouteSetsANewPatternDrawnTwiceOfFourDotsOrMore() {
        storePreferences { setIsAppLocked(true); setPatternCode("0124"); setUserEmail("me@example.com") }
        launch("Forgot pattern?")
        val activity = controller!!.get()
        ScreenReader.step(activity, "click=Forgot pattern?")
        ScreenReader.settle(activity, 2000) { "Reset pattern" in it }
        ScreenReader.step(activity, "click=Reset")
        ScreenReader.settle(activity, 3000) { "Draw an unlock pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Set pattern" in ScreenReader.texts(activity))

        assertTrue(draw(0, 1, 2, awaited = "Connect at least 4 dots. Try again").contains("Connect at least 4 dots. Try again"))
        assertTrue(draw(3, 4, 5, 8, awaited = "Draw the pattern again to confirm").contains("Draw the pattern again to confirm"))
        assertTrue(draw(3, 4, 5, 7, awaited = "The patterns don't match. Draw a new pattern").contains("The patterns don't match. Draw a new pattern"))
        assertEquals("0124", runBlocking { store.data.first().patternCode })

        draw(3, 4, 5, 8, awaited = "Draw the pattern again to confirm")
        val back = draw(3, 4, 5, 8, awaited = "Enter pattern")
        assertTrue(back.toString(), "Enter pattern" in back)
        assertEquals("3458", runBlocking { store.data.first().patternCode })

        assertTrue(draw(0, 1, 2, 4, awaited = "Wrong pattern, try again").contains("Wrong pattern, try again"))
        assertTrue(draw(3, 4, 5, 8, awaited = "My notes").contains("My notes"))
    }

    /** A Voyager host as MainActivity sets it up, on the screen that opens notes. */
    class HostActivity : Hilt_MainActivity() {
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val note = intent.getSerializableExtra("note") as Note
            setContent {
                Navigator(Feed, onBackPressed = { false }) { navigator ->
                    LaunchedEffect(Unit) { navigator.push(NoteScreen(note)) }
                    CurrentScreen()
                }
            }
        }
    }

    object Feed : Screen {
        @Composable
        override fun Content() {
            Text("feed")
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun lockedNotesOpenOnlyWithTheStoredPatternAndUnlockAgain() {
        storePreferences { setPatternCode("0124") }
        val notes = component.createNoteService()
        val id = runBlocking { notes.saveNote(null, Note(0, "Diary", "secret text", dateCreated = Clock.System.now(), mediaList = emptyList())) }
        val feed = NoteListViewModel(notes, component.providerL.get() as AppHelper, component.providerN.get() as UserPreference, NoteFilter.ACTIVE)
        // The feed's selection, locked once the pattern screen hands back its result.
        fun lockSelected(): String? {
            idleUntil { feed.currentState() is Success }
            feed.setSelectionActive(false)
            feed.toggleSelectAll()
            ResetActionHandler(feed.currentState(), feed, app, 0).invoke(ResetKind.VERIFIED)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("Locked", lockSelected())
        idleUntil { runBlocking { notes.getNote(id)!!.isLocked } }
        val locked = runBlocking { notes.getNote(id)!! }
        assertTrue(locked.isLocked)

        val intent = Intent(app, HostActivity::class.java).putExtra("note", locked)
        val activity = Robolectric.buildActivity(HostActivity::class.java, intent).setup().also { host = it }.get()
        ScreenReader.settle(activity, 3000) { "Enter pattern" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "Enter pattern" in ScreenReader.texts(activity))
        assertFalse(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).any { "secret text" in it })
        ScreenReader.drawPattern(activity, 0, 3, 6)
        ScreenReader.settle(activity, 2000) { "Wrong pattern, try again" in it }
        assertTrue("Wrong pattern, try again" in ScreenReader.texts(activity))
        ScreenReader.drawPattern(activity, 0, 1, 2, 4)
        ScreenReader.settle(activity, 5000) { texts -> texts.any { "secret text" in it } }
        assertTrue(ScreenReader.texts(activity).toString(), ScreenReader.texts(activity).any { "secret text" in it })

        assertEquals("Unlocked", lockSelected())
        idleUntil { runBlocking { !notes.getNote(id)!!.isLocked } }
        assertFalse(runBlocking { notes.getNote(id)!!.isLocked })
    }
}
