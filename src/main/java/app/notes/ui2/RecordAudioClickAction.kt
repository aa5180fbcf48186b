/*
 * Click handler for the note's audio buttons: it runs the uiState callback, then opens the voice
 * recorder if microphone permission is granted or asks for permission otherwise, and then logs an
 * analytics event. The constructor used sets the mode, which decides whether llTaskStyleOld is
 * first set to true and which event name is logged. The two public constructors differ only in
 * parameter order and that mode.
 */
package app.notes.ui2

import android.content.Context
import android.content.Intent
import analytics.Analytics
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.notes.ui.NoteComposables
import app.ui.AdPolicy
import app.ui.compose4.trackEvent
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal class RecordAudioClickAction private constructor(
    private val mode: Int,
    private val uiState: () -> Unit,
    private val trackEvent: Analytics,
    private val llTaskStyleOld: MutableState<Boolean>,
    private val audioRecordPermission: PermissionState,
    private val notesState: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val scope: AdPolicy,
    private val context: Context
) : () -> Unit {

    // Audio recording together with text
    constructor(
        uiState: () -> Unit,
        trackEvent: Analytics,
        llTaskStyleOld: MutableState<Boolean>,
        audioRecordPermission: PermissionState,
        notesState: ManagedActivityResultLauncher<Intent, ActivityResult>,
        scope: AdPolicy,
        context: Context
    ) : this(1, uiState, trackEvent, llTaskStyleOld, audioRecordPermission, notesState, scope, context)

    // Audio recording only
    constructor(
        uiState: () -> Unit,
        trackEvent: Analytics,
        audioRecordPermission: PermissionState,
        notesState: ManagedActivityResultLauncher<Intent, ActivityResult>,
        scope: AdPolicy,
        llTaskStyleOld: MutableState<Boolean>,
        context: Context
    ) : this(0, uiState, trackEvent, llTaskStyleOld, audioRecordPermission, notesState, scope, context)

    override fun invoke() {
        // The constructor with llTaskStyleOld third gives mode 1, and the one with it sixth gives
        // mode 0. Any value other than 0 takes the else branch.
        when (mode) {
            0 -> {
                // Runs before the permission check, so it also happens when the permission request
                // is shown instead of the recorder.
                uiState.invoke()
                if (audioRecordPermission.status.isGranted) {
                    NoteComposables.launchVoiceRecorder(notesState, scope, llTaskStyleOld, context)
                } else {
                    audioRecordPermission.launchPermissionRequest()
                }
                // Logged whether or not the permission was granted.
                trackEvent.trackEvent("note_record_audio_click")
            }

            else -> {
                uiState.invoke()
                // Set before the recorder launches, so the state passed to it already reads true.
                llTaskStyleOld.value = true
                if (audioRecordPermission.status.isGranted) {
                    NoteComposables.launchVoiceRecorder(notesState, scope, llTaskStyleOld, context)
                } else {
                    audioRecordPermission.launchPermissionRequest()
                }
                trackEvent.trackEvent("note_audio_with_text_click")
            }
        }
    }
}
