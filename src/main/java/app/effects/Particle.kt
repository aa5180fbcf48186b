/*
 * Base for particles stamped into one shared bitmap at an event position with a random rotation;
 * subclasses supply draw, width and height, and update builds the matrix from those sizes, draws
 * through it and can report the pixel area touched.
 */
package app.effects

import app.events.PositionEvent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

abstract class Particle(bitmap: Bitmap?, alpha: Int, rotation: Float) {
    val alpha: Int
    val canvas: Canvas
    val bounds: RectF
    val matrix: Matrix
    val rotation: Float

    init {
        // A null bitmap throws here, so every particle needs a bitmap to draw into.
        this.canvas = Canvas(bitmap!!)
        this.bounds = RectF()
        this.matrix = Matrix()
        this.alpha = alpha
        this.rotation = rotation
    }

    abstract fun draw(canvas: Canvas)

    abstract val width: Int

    abstract val height: Int

    fun update(event: PositionEvent, bounds: Rect?) {
        matrix.reset()
        matrix.setTranslate(event.x, event.y)
        // The angle is a random value in [-180, 180) scaled by rotation, plus alpha; rotation 0.5
        // and alpha 10 give [-80, 100). The pre-calls apply in reverse, so the shape is shifted by
        // minus half its size, rotated about its centre, then moved to the event point.
        matrix.preRotate((Math.random().toFloat() * 360 - 180) * rotation + alpha)
        val pivotOffset = (this.width.toFloat()) / 2.0f
        val pivotY = (this.height.toFloat()) / 2.0f
        matrix.preTranslate(-pivotOffset, -pivotY)
        // The bitmap is not cleared, so each update adds to what earlier updates drew.
        canvas.setMatrix(matrix)
        draw(canvas)
        if (bounds != null) {
            this.bounds[0.0f, 0.0f, (this.width.toFloat())] = (this.height.toFloat())
            matrix.mapRect(this.bounds)

            // Left and top are truncated with toInt, right and bottom rounded up with ceil; an
            // unrotated 10x10 particle at (100, 50) yields 95, 45, 105, 55.
            bounds[this.bounds.left.toInt(), this.bounds.top.toInt(), Math.ceil(this.bounds.right.toDouble()).toFloat()
                .toInt()] = Math.ceil(this.bounds.bottom.toDouble()).toFloat().toInt()
        }
    }
}
