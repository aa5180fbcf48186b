/*
 * Packs recorder and player actions into one no-argument function object. kind chooses the action,
 * and target and argument hold what that action works on. Kind 4 toggles recording between pause
 * and resume, kind 5 stops the recorder and hides its UI, and kind 20 pauses playback and logs it.
 */
package app.dispatch

import analytics.Analytics
import android.content.Context
import android.media.MediaRecorder
import app.recorder.Active
import app.recorder.AudioPlayer
import app.recorder.AudioRecorder
import app.recorder.Paused
import app.recorder.Stopped
import app.recorder.ui.RecorderUiState
import app.toast.showToast
import app.ui.compose4.trackEvent
import com.lanvavia.notes.R

// DispatchingAction's kinds 4, 5 and 20 (DispatchingAction.kt, with its other kinds, stays out of
// the build): other kinds can join them here.

/**
 * One callable whose behavior is chosen by kind. Target and argument are cast inside each branch,
 * so a mismatched pair fails with ClassCastException only when invoked.
 */
class DispatchingAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Every branch returns Unit, and an unknown kind throws IllegalArgumentException naming it.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            4 -> {
                // Kind 4 expects an AudioRecorder as target and a Context as argument, which is
                // used for the failure toast.
                val pauseUnpauseHandler: AudioRecorder = this.target as AudioRecorder
                try {
                    // From any state other than Active, including Paused and Stopped, start() is
                    // called.
                    if (pauseUnpauseHandler.currentState() is Active) {
                        // A null mediaRecorder leaves the state Active, so the tap does nothing.
                        if (pauseUnpauseHandler.mediaRecorder != null && pauseUnpauseHandler.currentState() != Stopped) {
                            val mediaRecorder: MediaRecorder? = pauseUnpauseHandler.mediaRecorder
                            // pause() runs before the state is set, so if it throws the state
                            // stays Active and only the toast appears.
                            mediaRecorder?.pause()
                            pauseUnpauseHandler.stateFlow.value = Paused
                        }
                    } else {
                        // Failures thrown by start() end in the same toast.
                        pauseUnpauseHandler.start()
                    }
                } catch (e2: Exception) {
                    showToast(argument as Context, R.string.something_went_wrong)
                }
                return Unit
            }
            5 -> {
                // Here the roles swap: argument is the AudioRecorder and target is the
                // RecorderUiState.
                val recorder = this.argument as AudioRecorder
                // A failing stop is ignored so the recorder UI is still hidden.
                runCatching { recorder.stop() }
                (this.target as RecorderUiState).dismiss()
                return Unit
            }
            20 -> {
                // Kind 20 expects an AudioPlayer target and an Analytics argument. The event is
                // logged only after pause returns.
                val audioPlaybackHandler = this.target as AudioPlayer
                audioPlaybackHandler.pause()
                // Always logged with play set to false, since this branch only pauses.
                (this.argument as Analytics).trackEvent("note_audio_play_toggle", Pair("play", false))
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
