/*
 * Keeps note media as files in an Images or Audios folder under the app's private files directory,
 * with the folder chosen by media type. Imports copy content from a Uri, or take an ImageBitmap,
 * into a newly named file on the injected dispatcher and wrap it in a Media record. Deletions are
 * launched on the external scope, so callers do not wait for them.
 */
package backup

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.ui.graphics.ImageBitmap as Source
import app.model.Media
import app.model.MediaType
import app.model.MediaType.AUDIO
import app.model.MediaType.IMAGE
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import timber.log.Timber

class MediaStorage(
    private val context: Context, private val externalScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    internal val directory = context.filesDir

    /**
     * Returns null for any MIME type that is neither image nor audio. Otherwise it creates the
     * folder if missing and returns a File for the name without creating the file itself.
     */
    fun createMediaFile(name: String, mimeType: String): File? {
        val storageDirectory = when {
            mimeType.startsWith("image") -> File(directory, "Images")
            mimeType.startsWith("audio") -> File(directory, "Audios")
            else -> return null
        }
        storageDirectory.mkdirs()
        return File(storageDirectory, name)
    }

    fun enqueueMediaList(mediaList: List<Media>) {
        // The launch returns at once and the files are deleted later on the dispatcher inside
        // externalScope, so they may still exist when this call returns.
        externalScope.launch(dispatcher) { processMediaList(mediaList) }
    }

    /** Deletes the media's files; one that fails does not stop the rest. */
    private fun processMediaList(mediaList: List<Media>) {
        mediaList.forEach { runCatching { File(it.path).delete() } }
    }

    /**
     * Returns null if any step throws, because media is assigned only after the copy and the
     * duration lookup finish. The exception is logged, not rethrown.
     */
    suspend fun importMedia(uri: Uri, mediaType: MediaType): Media? {
        var media: Media? = null
        withContext(dispatcher) {
            try {
                val directory1 = when (mediaType) {
                    IMAGE -> File(directory, "Images")
                    AUDIO -> File(directory, "Audios")
                }
                val prefix = when (mediaType) {
                    IMAGE -> "Image"
                    AUDIO -> "Audio"
                }
                val mimeType = context.contentResolver.getType(uri)
                // Without a MIME type, images default to jpg and audio takes the file's own extension
                val x = if (mimeType != null) {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                } else if (mediaType == IMAGE) {
                    "jpg"
                } else {
                    File(uri.path.orEmpty()).extension
                }
                Timber.d("mimeType: $mimeType, extension: $x")
                // Nanosecond time plus a random UUID keeps names distinct even when the same
                // source is imported twice, for example Image_<nanos>_<uuid>.jpg.
                val fileName = prefix + "_" + System.nanoTime() + "_" + UUID.randomUUID() + "." + x
                val file = File(directory1, fileName)
                directory1.mkdirs()
                file.createNewFile()
                val fos = file.outputStream()
                // If the resolver gives no input stream, the copy is skipped. The file stays
                // empty, but a Media is still returned.
                context.contentResolver.openInputStream(uri)?.use { inputStream -> fos.use { inputStream.copyTo(it) } }
                Timber.d("file: $file")
                // Duration stays 0 for images and for audio whose metadata lacks a millisecond
                // duration or has one that cannot be parsed.
                var duration = 0L
                if (mediaType == AUDIO) {
                    try {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(file.path)
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLongOrNull()
                            ?.let { duration = it }
                        mediaMetadataRetriever.release()
                    } catch (e: Exception) {
                        Timber.tag("MediaRepo")
                        Timber.e(e)
                    }
                }
                Timber.d("duration: $duration")
                media = Media(
                    path = file.path, noteId = 0, mimeType = mimeType ?: "*/*",
                    type = mediaType, dateCreated = Clock.System.now(), duration = duration,
                    cloudId = null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag("MediaRepo")
                Timber.e(e)
            }
        }
        return media
    }

    /**
     * saveImage runs on the dispatcher and may fill the ObjectRef. Its element stays null unless
     * saveImage sets it.
     */
    suspend fun importFromSource(source: Source, name: String): Media? {
        val media = Ref.ObjectRef<Media?>()
        withContext(dispatcher) { saveImage(name, source, media) }
        return media.element
    }
}
