package com.lanvavia.notes

import android.app.Activity
import android.content.Intent
import com.lanvavia.notes.ui.MainActivity
import androidx.datastore.core.DataStore
import app.di.AppComponent
import app.preferences.UserPreferences
import app.preferences.UserPreferencesBuilder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The start (README): launches NoteApp and MainActivity from the launcher intent under Robolectric,
 * with the extras given as -Dstart.extras=key=value,key=value, prints the text that the screen
 * shows and writes target/start/screen.png. With -Dstart.accepted the stored preferences say, as
 * after a first run, that the terms are accepted and the language is set; with -Dstart.notes the five
 * SampleNotes are stored first. -Dstart.steps names a file
 * of steps, one a line (ScreenReader.step), carried out in order: after each, the screen's text is
 * added to screen.txt and its picture saved as screen-N.png. Runs only with -Dstart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    @Test
    fun start() {
        if (System.getProperty("start") == null) return
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.lanvavia.notes", MainActivity::class.java.name)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        if (System.getProperty("start.accepted") != null) {
            val app = RuntimeEnvironment.getApplication()
            @Suppress("UNCHECKED_CAST")
            val store = ((app as NoteApp).generatedComponent() as AppComponent).providerM.get() as DataStore<UserPreferences>
            runBlocking { store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply { setHasAcceptedTerms(); setHasSetLanguage() }.build() } }
        }
        if (System.getProperty("start.notes") != null) {
            SampleNotes.seed(((RuntimeEnvironment.getApplication() as NoteApp).generatedComponent() as AppComponent).createNoteService())
        }
        // Frames are driven by the clock below, so endless animations don't hold the main looper.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // With the sample notes, until the feed shows them.
        if (System.getProperty("start.notes") != null) {
            ScreenReader.settle(activity, 20000) { texts -> SampleNotes.all.all { it.title in texts } }
        } else {
            ScreenReader.settle(activity, 6000)
        }
        val out = File("target/start/screen.txt")
        out.parentFile.mkdirs()
        out.writeText(ScreenReader.texts(activity).joinToString("\n", postfix = "\n"))
        ScreenReader.screenshot(activity, File("target/start/screen.png"))
        val steps = System.getProperty("start.steps")?.let { File(it).readLines().filter(String::isNotBlank) }.orEmpty()
        steps.forEachIndexed { i, step ->
            val done = ScreenReader.step(activity, step)
            answerAccountPicker(activity)
            if (done) ScreenReader.settle(activity, 3000)
            out.appendText("\n== step ${i + 1}: $step${if (done) "" else " (not found)"}\n" + ScreenReader.texts(activity).joinToString("\n", postfix = "\n"))
            ScreenReader.screenshot(activity, File("target/start/screen-${i + 1}.png"))
            ScreenReader.screenshot(activity, File("target/start/screen.png"))
            if (!done) throw AssertionError("step ${i + 1} ($step): not found on screen")
        }
    }

    /** The account picker stand-in's answer: the account that notes.signin.email names, if set. */
    private fun answerAccountPicker(activity: MainActivity) {
        val email = System.getProperty("notes.signin.email").orEmpty()
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return
        if (started.intent.action != "com.google.android.gms.common.account.CHOOSE_ACCOUNT" || email.isEmpty()) return
        shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("authAccount", email))
    }
}
