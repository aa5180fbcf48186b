/*
 * Dispatches a shared two-argument callback by an integer kind, casting the captured receiver and
 * extra values to whatever each kind needs. Kind 7 routes a finished recording either as
 * transcript text or as an audio media item. Kind 8 starts or stops a note's audio and logs an
 * analytics event. Any other kind falls through the when and does nothing.
 */
package app.ui.widget

import analytics.Analytics
import android.net.Uri
import app.model.Media
import app.model.MediaType
import app.recorder.AudioPlayer
import app.ui.compose4.trackEvent

// ContentLambda's kinds 7 and 8 (ContentLambda.kt, with its other kinds, stays out of the build): other
// kinds can join it here.

/**
 * Shared two-argument callback: [caseIndex] selects the call, [receiver] and [extra] are the captured values.
 */
class ContentLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            7 -> {
                // The casts expect a String and a Uri. Any other type throws ClassCastException
                // before either callback runs, and so does a null Uri.
                val transcript = p1 as String
                val uri = p2 as Uri
                // The log line runs for both outcomes, before the choice below is made.
                println("NoteScreenContent :::: onSaveAudio $transcript :::: " + " Uri :::: $uri")
                // A non-empty transcript is delivered as text and the Uri is dropped; an empty one
                // saves the recording as a one-item AUDIO media list instead.
                if (transcript.isNotEmpty()) {
                    (receiver as (String) -> Unit).invoke(transcript)
                } else {
                    (extra as (List<Uri>, MediaType) -> Unit).invoke(
                        listOf(uri), MediaType.AUDIO
                    )
                }
            }

            8 -> {
                // The event always logs play=true, whether the call starts or stops playback.
                val media = p1 as Media
                // p2 is passed through as the playback position argument. The stored total length
                // comes from the Media itself.
                val duration = p2 as Int
                val path = media.path
                (receiver as AudioPlayer).playAudio(path, duration, media.duration)
                (extra as Analytics).trackEvent(
                    "note_audio_play_toggle", Pair("play", true)
                )
            }
        }
    }
}
