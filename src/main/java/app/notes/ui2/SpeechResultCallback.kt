/*
 * Activity-result callback chosen by mode: mode 0 takes a camera capture's success flag, and any
 * other mode takes a voice recording's result. Each passes its outcome to onAttachFile and resets
 * cameraUri, a shared state that holds a pending image Uri in mode 0 and a text-requested flag
 * otherwise.
 */
package app.notes.ui2

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.AppState
import app.model.MediaType

internal class SpeechResultCallback(
    private val cameraUri: MutableState<Any?>,
    private val onAttachFile: Function2<Any, Any, Unit>,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val success = result as Boolean
                if (success) {
                    val uri = cameraUri.value as Uri?
                    if (uri != null) {
                        onAttachFile(listOf(uri), MediaType.IMAGE)
                    }
                    // Cleared only on success; after a failed capture the Uri stays.
                    cameraUri.value = null
                }
                AppState.isPickerOpen = false
            }

            else -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // The recognizer's results are joined with spaces, so ["buy", "milk"] gives "buy
                // milk".
                val results = data?.extras?.getStringArrayList("android.speech.extra.RESULTS")
                var transcript = results?.joinToString(" ")
                // The transcript is only kept when text was requested with the audio
                if (!(cameraUri.value as Boolean)) {
                    transcript = null
                }
                // A missing transcript becomes "", so onAttachFile always gets a String along with
                // the audio Uri.
                if (transcript == null) {
                    transcript = ""
                }
                println("NoteScreenContent :::: transcript :::: $transcript  :::::  ${data?.data}")
                val audioUri = data?.data
                if (audioUri != null) {
                    onAttachFile(transcript, audioUri)
                }
                // Reset to false even when no audio Uri came back.
                cameraUri.value = false
            }
        }
        return Unit
    }
}
