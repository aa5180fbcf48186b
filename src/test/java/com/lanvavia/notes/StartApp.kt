/*
 * Runs the app once under Robolectric as a scripted session. `start` prepares state in a set order
 * before any activity exists: stored preferences, the microphone grant, the Drive server, the
 * network, sample notes and an optional share. It then launches MainActivity, settles, records the
 * first screen and carries out each step. After every step it answers whatever the step started
 * (account picker, photo picker, sign-in, speech). Each answer peeks at the same started-activity
 * queue and takes only its own entry. The session also follows an app restart into a new activity.
 */
package com.lanvavia.notes

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.speech.RecognizerIntent
import drive.standin.DriveServer
import com.lanvavia.notes.ui.MainActivity
import com.lanvavia.notes.ui.openwith.OpenWithActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * The start (README): launches NoteApp and MainActivity from the launcher intent under Robolectric,
 * with the extras given as -Dstart.extras=key=value,key=value, prints the text that the screen
 * shows and writes target/start/screen.png. With -Dstart.accepted the stored preferences say, as
 * after a first run, that the terms are accepted and the language is set; with -Dstart.notes the five
 * SampleNotes are stored first. -Dstart.steps names a file
 * of steps, one a line (ScreenReader.step), carried out in order: after each, the screen's text is
 * added to screen.txt and its picture saved as screen-N.png. -Dstart.drive=FOLDER runs the Drive
 * stand-in on that folder for the run; the device is on Wi-Fi unless -Dstart.network=mobile; a
 * sign-in that a step asks for is answered with notes.signin.email's account, a photo picker with
 * the next line of the file that -Dstart.picks names (an image file, or empty: nothing picked);
 * -Dstart.share=TEXT shares TEXT to the app first and starts it with the intent that the share
 * starts; with -Dstart.speech=WORDS the microphone is allowed and the speech recognizer answers
 * with WORDS and a short recording; with -Dstart.microphone the microphone is allowed (a recording
 * lasts 4 s: RecordingLength). Runs only with -Dstart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingLength::class])
class StartApp {
    /**
     * Undoes the frame-clock pause that start sets, so the pause doesn't outlast this test.
     */
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    /**
     * Edits the stored preferences through the app's DataStore and blocks until the update is
     * written, so the activity built later reads the new values.
     */
    private fun storePreferences(edit: UserPreferencesBuilder.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val store = ((RuntimeEnvironment.getApplication() as NoteApp).generatedComponent() as AppComponent).providerM.get() as DataStore<UserPreferences>
        runBlocking { store.updateData { (it.toBuilder() as UserPreferencesBuilder).apply(edit).build() } }
    }

    @Test
    fun start() {
        // Without -Dstart the test does nothing and passes.
        if (System.getProperty("start") == null) return
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.lanvavia.notes", MainActivity::class.java.name)
        // Entries without '=' are dropped; `mode=edit,x=a=b` gives mode=edit and x=a=b, all as
        // String extras.
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        if (System.getProperty("start.accepted") != null) storePreferences { setHasAcceptedTerms(); setHasSetLanguage() }
        if (System.getProperty("start.speech") != null || System.getProperty("start.microphone") != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        }
        ShadowMediaPlayer.setMediaInfoProvider(RecordingLength.player)
        // -Dstart.locked=CODE locks the app with that pattern code.
        System.getProperty("start.locked")?.let { code -> storePreferences { setIsAppLocked(true); setPatternCode(code) } }
        System.getProperty("start.email")?.let { email -> storePreferences { setUserEmail(email) } }
        // The Drive stand-in (-Dstart.drive=FOLDER) that the app's Drive client goes to, and the
        // network the device is on (-Dstart.network=mobile, else Wi-Fi).
        val drive = System.getProperty("start.drive")?.let { DriveServer.start(File(it), 0) }
        // Set before the app's first screen starts.
        drive?.let { System.setProperty("notes.drive.url", it.url()) }
        network(System.getProperty("start.network") != "mobile")
        if (System.getProperty("start.notes") != null) {
            // Saved before MainActivity starts, using the note service from the app's own
            // component.
            SampleNotes.seed(((RuntimeEnvironment.getApplication() as NoteApp).generatedComponent() as AppComponent).createNoteService())
        }
        // -Dstart.share=TEXT: the text is shared to the app first; the app starts as the share starts it.
        val started = System.getProperty("start.share")?.let { text ->
            val share = Robolectric.buildActivity(OpenWithActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)).setup().get()
            // Waits up to 10 s, until the share activity finishes.
            ScreenReader.settle(share, 10000) { share.isFinishing }
            // The activity the share started becomes MainActivity's intent. When the share started
            // none, this is null and the launcher intent is used.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // Frames are driven by the clock below, so endless animations don't hold the main looper.
        ShadowChoreographer.setPaused(true)
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(MainActivity::class.java, started ?: intent).setup()
        var activity = controller.get()
        // With the sample notes, until the feed shows them.
        if (System.getProperty("start.notes") != null) {
            // Waits up to 20 s, until every sample title is on screen.
            ScreenReader.settle(activity, 20000) { texts -> SampleNotes.all.all { it.title in texts } }
        } else {
            ScreenReader.settle(activity, 6000)
        }
        val out = File("target/start/screen.txt")
        out.parentFile.mkdirs()
        // screen.txt starts with the first screen, and each step appends below it.
        out.writeText(ScreenReader.texts(activity).joinToString("\n", postfix = "\n"))
        ScreenReader.screenshot(activity, File("target/start/screen.png"))
        // Blank lines are skipped.
        val steps = System.getProperty("start.steps")?.let { File(it).readLines().filter(String::isNotBlank) }.orEmpty()
        // Empty lines are kept here, because each one means nothing picked; a missing file gives
        // no picks.
        val picks = System.getProperty("start.picks")?.let(::File)?.takeIf { it.exists() }?.readLines().orEmpty().toMutableList()
        steps.forEachIndexed { i, step ->
            val done = ScreenReader.step(activity, step)
            // Answered before the photo picker, sign-in and speech. Each of these takes its entry
            // only when the action matches.
            answerAccountPicker(activity)
            // The photo picker's answer: the next pick=FILE (an empty one: nothing picked).
            if (picks.isNotEmpty() && ScreenReader.answerPicker(activity, picks.first().takeIf { it.isNotEmpty() }?.let(::File))) picks.removeAt(0)
            // A step that found nothing gets no settle; its failure is thrown once its screen is
            // saved.
            if (done) ScreenReader.settle(activity, 3000)
            // Each answer delivers a result, so the screen gets another 3 s to show its effect.
            if (answerSignIn(activity)) ScreenReader.settle(activity, 3000)
            if (answerSpeech(activity)) ScreenReader.settle(activity, 3000)
            // An activity that finished after starting one of the app's own (the language's restart):
            // the system ends it and brings that one up, so the next steps go to it.
            val next = if (activity.isFinishing) shadowOf(activity).peekNextStartedActivity() else null
            if (next?.component?.packageName == activity.packageName) {
                // Takes the started intent off the queue, then ends the old activity before
                // building the new one from the intent's class name.
                shadowOf(activity).nextStartedActivity
                controller.pause().stop().destroy()
                @Suppress("UNCHECKED_CAST")
                controller = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup()
                activity = controller.get()
                ScreenReader.settle(activity, 6000)
            }
            // A step that was not found is marked in the text and still recorded before the test
            // fails below.
            out.appendText("\n== step ${i + 1}: $step${if (done) "" else " (not found)"}\n" + ScreenReader.texts(activity).joinToString("\n", postfix = "\n"))
            ScreenReader.screenshot(activity, File("target/start/screen-${i + 1}.png"))
            // screen.png always shows the latest screen, beside the numbered one.
            ScreenReader.screenshot(activity, File("target/start/screen.png"))
            if (!done) throw AssertionError("step ${i + 1} ($step): not found on screen")
        }
        drive?.stop()
    }

    /** The sign-in stand-in's answer: the account that notes.signin.email names, if set. */
    private fun answerSignIn(activity: Activity): Boolean {
        // Answers only the GOOGLE_SIGN_IN action, and only when notes.signin.email is set; the
        // result is OK with an empty intent.
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
        if (started.intent.action != "com.google.android.gms.auth.GOOGLE_SIGN_IN" || System.getProperty("notes.signin.email").isNullOrEmpty()) return false
        shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        return true
    }

    /** The speech recognizer's answer: start.speech's words and a recording, if set. */
    private fun answerSpeech(activity: Activity): Boolean {
        val words = System.getProperty("start.speech").orEmpty()
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
        if (started.intent.action != RecognizerIntent.ACTION_RECOGNIZE_SPEECH || words.isEmpty()) return false
        shadowOf(activity).nextStartedActivityForResult
        // A 64-byte file of zeros in the cache serves as the recording. Its Uri is the result's
        // data, and the words are its only result.
        val recording = File(activity.cacheDir, "speech.amr").apply { writeBytes(ByteArray(64)) }
        val answer = Intent().setData(Uri.fromFile(recording)).putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer)
        return true
    }

    private fun network(wifi: Boolean) {
        // Marks the active network as having internet over Wi-Fi or cellular, so code that checks
        // the transport sees the chosen one.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The account picker stand-in's answer: the account that notes.signin.email names, if set. */
    private fun answerAccountPicker(activity: Activity) {
        val email = System.getProperty("notes.signin.email").orEmpty()
        // The result carries the email under authAccount, AccountManager's account-name key;
        // nothing is taken when the email is unset.
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return
        if (started.intent.action != "com.google.android.gms.common.account.CHOOSE_ACCOUNT" || email.isEmpty()) return
        shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("authAccount", email))
    }
}
