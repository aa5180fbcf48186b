/*
 * Renders the current image state into a new bitmap and hands it to a callback. When the state is
 * visible and has a source, it fills the source's color over its full bounds and then draws its
 * bitmap on top. Otherwise the callback gets null.
 */
package app.drawing.banner

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.graphics.createBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import image.BitmapLayer
import image.ColorLayer
import image.ImageState
import image.Layer

class SnapshotCapture(
    private val holder: ImageState,
    private val onCaptured: (ImageBitmap?) -> Unit
) {
    fun capture() {
        val bitmap = if (holder.visible.value) {
            holder.source?.let { image ->
                val result = createBitmap(image.width(), image.height())
                val layers = listOf<Layer>(
                    ColorLayer(image.color, Rect(0, 0, image.width(), image.height())),
                    BitmapLayer(image.bitmapHolder!!.bitmap)
                )
                val canvas = Canvas(result)
                layers.forEach { it.draw(canvas) }
                result
            }
        } else {
            null
        }
        onCaptured(bitmap?.asImageBitmap())
    }
}
