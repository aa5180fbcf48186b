/*
 * Two static helpers start voice input for the editor: one builds and launches the recognizer
 * intent, and the other chooses between it and the recording sheet.
 */
package app.notes.ui

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.common.AppOpenFlags
import app.ui.AdPolicy

/** The note editor's helpers that its attachment actions call. */
object NoteComposables {

    /**
     * Opens the system's speech recognizer in the app's language, asking for the recording too (its
     * Uri comes back as the result's data); [transcriptWanted] turns true, so that the result's text
     * is kept (SpeechResultCallback).
     */
    @JvmStatic
    fun launchSpeechRecognition(launcher: ActivityResultLauncher<Intent>, transcriptWanted: MutableState<Any?>, context: Context) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, context.resources.configuration.locales[0].toLanguageTag())
            .putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR")
            .putExtra("android.speech.extra.GET_AUDIO", true)
        // Both state writes come before launch, so they already hold when the recognizer's result
        // returns.
        transcriptWanted.value = true
        AppOpenFlags.skipNext = true
        launcher.launch(intent)
    }

    /**
     * The editor's record action: with text wanted ([withText], the audio-with-text action), the
     * speech recognizer, which hands back the recording with its words; else the recording sheet
     * ([sheet], xa.showRecordingBottomSheet) with the app's own recorder.
     */
    @JvmStatic
    fun launchVoiceRecorder(launcher: ActivityResultLauncher<Intent>, sheet: AdPolicy, withText: MutableState<Boolean>, context: Context) {
        // In the recognizer branch the same state is passed on as transcriptWanted. It already
        // holds true there, and it is set to true again.
        @Suppress("UNCHECKED_CAST")
        if (withText.value) launchSpeechRecognition(launcher, withText as MutableState<Any?>, context) else sheet.show()
    }
}
