/*
 * Writes a Compose image bitmap as a full-quality JPEG into the "Images" folder under the storage
 * directory and hands the new Media back through mediaRef. The caller reads mediaRef.element
 * afterwards; on any exception the error is logged and mediaRef is left as it was.
 */
package backup

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.datetime.Clock
import app.model.Media
import app.model.MediaType
import timber.log.Timber

internal fun MediaStorage.saveImage(
    name: String?, img: ImageBitmap, mediaRef: Ref.ObjectRef<Media?>
) {
    try {
        val imgName: String = name ?: "Image"
        val dir = File(directory, "Images")
        val absolutePath = dir.absolutePath
        // The name, nanosecond time and random UUID together make each file name unique, e.g.
        // "Image_<nanos>_<uuid>.jpg".
        val base = imgName + "_" + System.nanoTime() + "_" + UUID.randomUUID() + ".jpg"
        val outFile = File(absolutePath, base)
        // The folder must exist before createNewFile, which throws when the parent is missing.
        dir.mkdirs()
        outFile.createNewFile()
        FileOutputStream(outFile).use { out ->
            img.asAndroidBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        Timber.e("file: $outFile")

        val path = outFile.path
        val now = Clock.System.now()
        // Set only after the JPEG has been fully written and closed.
        mediaRef.element = Media(
            path,
            0L,
            "image/jpg",
            MediaType.IMAGE,
            now,
            0L,
            null
        )
    } catch (e3: Exception) {
        e3.printStackTrace()
        Timber.tag("MediaRepo")
        Timber.e(e3)
    }
}
