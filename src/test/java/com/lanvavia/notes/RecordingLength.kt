/*
 * A Robolectric shadow for MediaMetadataRetriever reports a duration of 4000 ms for every source
 * and passes all other keys to Robolectric's own retriever. Its companion gives ShadowMediaPlayer
 * a media info provider with the same length, so a recording lasts 4 s whether the retriever or
 * the player measures it.
 */
package com.lanvavia.notes

import android.media.MediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric's recorder writes nothing and its retriever and player read no file: under this
 * shadow (and with [player] given to ShadowMediaPlayer) each recording lasts 4 s.
 */
@Implements(MediaMetadataRetriever::class)
class RecordingLength : ShadowMediaMetadataRetriever() {
    @Implementation
    public override fun extractMetadata(keyCode: Int): String? =
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) MILLIS.toString() else super.extractMetadata(keyCode)

    companion object {
        const val MILLIS = 4000

        // MediaInfo takes the duration (4000 ms) and a preparation delay of 0.
        val player = ShadowMediaPlayer.MediaInfoProvider { ShadowMediaPlayer.MediaInfo(MILLIS, 0) }
    }
}
