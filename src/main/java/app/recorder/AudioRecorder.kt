/*
 * Records from the microphone into a new cache file and publishes the recorder's state through
 * stateFlow. start has three outcomes: it resumes a recorder held in Paused, does nothing while
 * one is running, or builds, configures and starts a new one. stop clears the fields before
 * stopping, releases the recorder and hands back the file.
 */
package app.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** What the recorder is doing: nothing ([Stopped]), recording ([Active]) or holding ([Paused]). */
sealed interface RecorderState

object Stopped : RecorderState

object Active : RecorderState

object Paused : RecorderState

/**
 * The recording sheet's recorder: the microphone into an AAC file in the cache folder, through
 * Android's MediaRecorder. [stop] hands the file over; the note keeps a copy of it (MediaStorage).
 */
class AudioRecorder(private val context: Context) {
    var mediaRecorder: MediaRecorder? = null

    val stateFlow = MutableStateFlow<RecorderState>(Stopped)

    private var file: File? = null

    fun currentState(): RecorderState = stateFlow.value

    /** Resumes a paused recording, else starts a new one into a new file. */
    fun start() {
        val running = mediaRecorder
        if (running != null && currentState() == Paused) {
            running.resume()
            stateFlow.value = Active
            return
        }
        if (running != null) return
        // The millisecond timestamp gives each recording its own name.
        val output = File(context.cacheDir, "Recording_" + System.currentTimeMillis() + ".m4a").apply { createNewFile() }
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        // The setters follow the order MediaRecorder requires: source, format, encoder and output,
        // then prepare and start. On failure the recorder is released, and the fields and state
        // stay as they were.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(output.path)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            recorder.release()
            throw e
        }
        mediaRecorder = recorder
        file = output
        stateFlow.value = Active
    }

    /** Ends the recording and returns its file; null when nothing was being recorded. */
    fun stop(): File? {
        val recorder = mediaRecorder ?: return null
        // Because the field and the state are cleared first, a throwing recorder.stop still
        // releases the recorder, and a later start begins afresh.
        mediaRecorder = null
        stateFlow.value = Stopped
        try {
            recorder.stop()
        } finally {
            recorder.release()
        }
        return file.also { file = null }
    }
}
