/*
 * Keeps at most one MediaPlayer and the path it holds, and exposes path and isPlaying as Compose
 * state so the UI redraws when they change. playAudio toggles a recording in one of three ways: it
 * pauses one that is playing, seeks and resumes one that is loaded, or releases the old player and
 * prepares a new one.
 */
package app.recorder

import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Plays a note's recordings with Android's MediaPlayer, one at a time. */
class AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /** The recording loaded now (playing or paused), null when none. */
    var path by mutableStateOf<String?>(null)
        private set

    var isPlaying by mutableStateOf(false)
        private set

    /**
     * Pauses the recording at [path] when it is playing; else plays it from [position] (ms), from
     * its start when [position] is at or past [duration].
     */
    fun playAudio(path: String, position: Int, duration: Long) {
        if (path == this.path && isPlaying) {
            pause()
            return
        }
        // prepare() is synchronous. Completion only clears isPlaying, so a finished recording
        // stays loaded for the next call.
        val player = mediaPlayer.takeIf { path == this.path } ?: run {
            release()
            MediaPlayer().apply {
                setDataSource(path)
                prepare()
                setOnCompletionListener { this@AudioPlayer.isPlaying = false }
            }.also {
                mediaPlayer = it
                this.path = path
            }
        }
        // A position of 5000 ms on a 5000 ms recording plays from 0.
        player.seekTo(if (position >= duration) 0 else position)
        player.start()
        isPlaying = true
    }

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        isPlaying = false
    }

    /** Where the loaded recording stands, in ms. */
    fun position(): Int = mediaPlayer?.currentPosition ?: 0

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        path = null
        isPlaying = false
    }
}
