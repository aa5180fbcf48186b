/*
 * Particle that stamps a fixed bitmap at its local origin with an optional paint; its size comes
 * from the bitmap, so update centres and rotates the whole image.
 */
package app.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class BitmapParticle(
    canvasBitmap: Bitmap?,
    val bitmap: Bitmap,
    val paint: Paint?,
    alpha: Int,
    rotation: Float
) : Particle(canvasBitmap, alpha, rotation) {
    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
    }

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height
}
