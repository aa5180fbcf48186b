/*
 * Particle drawn as a filled shape with the given paint: shape 0 is a circle of diameter size, any
 * other value an oval size wide and size/4 tall at the top of its box.
 */
package app.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class ShapeParticle(
    canvasBitmap: Bitmap?,
    val size: Int,
    val paint: Paint,
    alpha: Int,
    rotation: Float,
    val shape: Int
) :
    Particle(canvasBitmap, alpha, rotation) {
    override fun draw(canvas: Canvas) {
        when (shape) {
            0 -> {
                val radius = size.toFloat() / 2
                canvas.drawCircle(radius, radius, radius, paint)
            }

            else -> {
                val height = size.toFloat() / 4
                canvas.drawOval(0.0f, 0.0f, size.toFloat(), height, paint)
            }
        }
    }

    /**
     * Both sizes report size for either shape, so a size-20 oval (20x5) still pivots at (10, 10)
     * in update and reports a 20x20 area.
     */
    override val width: Int
        get() = this.size

    override val height: Int
        get() = this.size
}
