/*
 * Answers the microphone permission request by starting speech recognition through the given
 * result launcher.
 */
package app.drawing

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.notes.ui.NoteComposables

// ActionLambda's kind 5 (ActionLambda.kt, with its other kinds, stays out of the build).

/** The microphone permission's answer: with the permission granted, opens the speech recognizer. */
class MicrophoneAction(
    val context: Context,
    val dialog: MutableState<Any?>,
    val viewModel: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
                // The permission is checked again from context, and only a granted RECORD_AUDIO
                // permission goes on.
                val host = context
                // A result of 0 means the permission is granted. Without it, nothing is launched.
                if (ContextCompat.checkSelfPermission(host, "android.permission.RECORD_AUDIO") != 0) return
                val banner = dialog
                val launcher = viewModel
                // Hands the result launcher, the dialog state and the context to
                // NoteComposables.launchSpeechRecognition.
                NoteComposables.launchSpeechRecognition(launcher, banner, host)
    }
}
