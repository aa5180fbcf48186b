/*
 * Shared helper for the settings tests. launch writes the first-run preferences into the app's
 * DataStore and starts MainActivity from a launcher intent; step acts on the Compose screen
 * through ScreenReader, node finds the node whose whole text matches and throws when none does,
 * and stored reads the preferences back as the app's model. It keeps the last launched controller,
 * so each launch first tears the earlier activity down.
 */
package app.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.model.UserPreference
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The app from its launcher intent past the first run (as the start runs it), and its Settings tab. */
object MainStart {
    /**
     * A getter, so each access reads the application Robolectric set up for the running test
     * instead of one cached from an earlier test.
     */
    val component get() = (RuntimeEnvironment.getApplication() as NoteApp).generatedComponent() as AppComponent

    @Suppress("UNCHECKED_CAST")
    private val store get() = component.providerM.get() as DataStore<UserPreferences>

    /** The stored preferences, as the app reads them. */
    fun stored(): UserPreference = runBlocking { (component.providerN.get() as app.preferences.UserPreference).preferencesFlow.first() }

    /**
     * The controller of the last launch, destroyed by the next one.
     */
    private var running: ActivityController<MainActivity>? = null

    /** Launches MainActivity with the terms accepted, the language set, the tutorial seen and [edit] stored. */
    fun launch(edit: UserPreferencesBuilder.() -> Unit = {}): MainActivity {
        runBlocking {
            // edit runs last inside the update, so a test can override any of the first-run
            // values.
            store.updateData {
                (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage(); setHideAddTutorial(true); edit() }.build()
            }
        }
        // Pauses Robolectric's choreographer before the activity is built, so frame callbacks do
        // not run on their own.
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.lanvavia.notes", MainActivity::class.java.name)
        // A new launch is a restart: the activity before it ends first.
        running?.pause()?.stop()?.destroy()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        running = controller
        val activity = controller.get()
        // Waits up to 30 seconds for the main screen, which shows the Calendar tab.
        ScreenReader.settle(activity, 30_000) { "Calendar" in it }
        return activity
    }

    /** Carries out a step of the start, which must find its node, and lets the screen settle. */
    fun step(activity: Activity, step: String, until: (List<String>) -> Boolean = { false }) {
        // A step whose node is missing fails at once, with the texts on screen in the message.
        assertTrue("$step: not on screen in ${ScreenReader.texts(activity)}", ScreenReader.step(activity, step))
        // By default the condition never holds, so no text ends the settle early.
        ScreenReader.settle(activity, 1500, until)
    }

    /** The node showing [text]. */
    fun node(activity: Activity, text: String): SemanticsNode =
        ScreenReader.find(activity) { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }!!
}
