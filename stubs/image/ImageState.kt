// Stand-in for the drawing library's canvas (the library is not served): the picture's size and
// paper colour, the bitmap that strokes are stamped onto with the brush stamps of app.effects, the
// strokes kept for undo and redo, and the layers that a snapshot is drawn from.
package image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.PointF
import android.graphics.Rect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.effects.Particle
import app.effects.ShapeParticle
import app.events.PositionEvent
import brush.BrushModifier
import brush.BrushType

class ImageState {
    /** True once the canvas has a size. */
    val visible = mutableStateOf(false)

    var source: Source? = null
        private set

    /** Counts changes of the bitmap, so that its readers draw again. */
    val version = mutableIntStateOf(0)

    val strokes = mutableStateListOf<Stroke>()
    val undone = mutableStateListOf<Stroke>()

    private var committed: Bitmap? = null
    private var current: Stroke? = null
    private var scratch: Bitmap? = null
    private var stamp: Particle? = null

    /** Gives the canvas its size in pixels and its paper [color]; the strokes are drawn anew. */
    fun setSize(width: Int, height: Int, color: Int) {
        if (width <= 0 || height <= 0 || source?.let { it.width() == width && it.height() == height } == true) return
        source = Source(width, height, color, BitmapHolder(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        committed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        visible.value = true
        redraw()
    }

    fun begin(brush: BrushModifier, x: Float, y: Float) {
        val bitmap = committed ?: return
        val layer = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        scratch = layer
        stamp = stampOf(brush, layer)
        current = Stroke(brush, mutableListOf(PointF(x, y)))
        stamp?.update(PositionEvent(x, y), null)
        show()
    }

    fun move(x: Float, y: Float) {
        val stroke = current ?: return
        val last = stroke.points.last()
        stroke.points.add(PointF(x, y))
        stampLine(stamp!!, stroke.brush, last, PointF(x, y))
        show()
    }

    fun end() {
        val stroke = current ?: return
        current = null
        strokes.add(stroke)
        undone.clear()
        committed = source!!.bitmapHolder!!.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        scratch = null
        stamp = null
    }

    fun undo() {
        if (strokes.isEmpty()) return
        undone.add(strokes.removeAt(strokes.lastIndex))
        redraw()
    }

    fun redo() {
        if (undone.isEmpty()) return
        strokes.add(undone.removeAt(undone.lastIndex))
        redraw()
    }

    /** Draws the kept strokes onto an empty bitmap. */
    private fun redraw() {
        val bitmap = committed ?: return
        bitmap.eraseColor(0)
        strokes.forEach { stroke ->
            val layer = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val particle = stampOf(stroke.brush, layer)
            particle.update(PositionEvent(stroke.points[0].x, stroke.points[0].y), null)
            stroke.points.zipWithNext { a, b -> stampLine(particle, stroke.brush, a, b) }
            Canvas(bitmap).drawBitmap(layer, 0f, 0f, layerPaint(stroke.brush))
        }
        scratch = null
        show()
    }

    /** The shown bitmap: the kept strokes, and over them the stroke being drawn. */
    private fun show() {
        val shown = source?.bitmapHolder?.bitmap ?: return
        shown.eraseColor(0)
        val canvas = Canvas(shown)
        committed?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        val stroke = current
        val layer = scratch
        if (stroke != null && layer != null) canvas.drawBitmap(layer, 0f, 0f, layerPaint(stroke.brush))
        version.intValue++
    }

    /** Stamps from [from] to [to], a stamp every quarter of the brush size. */
    private fun stampLine(particle: Particle, brush: BrushModifier, from: PointF, to: PointF) {
        val distance = Math.hypot((to.x - from.x).toDouble(), (to.y - from.y).toDouble()).toFloat()
        val steps = maxOf(1, (distance / maxOf(1f, brush.size / 4f)).toInt())
        for (i in 1..steps) {
            val f = i.toFloat() / steps
            particle.update(PositionEvent(from.x + (to.x - from.x) * f, from.y + (to.y - from.y) * f), null)
        }
    }

    /** A stroke is stamped opaque onto its own layer; the brush's opacity (or erasing) applies as the layer is laid on. */
    private fun stampOf(brush: BrushModifier, layer: Bitmap): Particle {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = if (brush.type == BrushType.ERASER) android.graphics.Color.BLACK else Color(brush.color.toULong()).toArgb() or (0xFF shl 24)
        val shape = if (brush.type == BrushType.HIGHLIGHTER) 1 else 0
        return ShapeParticle(layer, brush.size, paint, 0, 0f, shape)
    }

    private fun layerPaint(brush: BrushModifier) = Paint().apply {
        alpha = (brush.alpha * 255).toInt()
        if (brush.type == BrushType.ERASER) xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    class Stroke(val brush: BrushModifier, val points: MutableList<PointF>)

    class Source(private val width: Int, private val height: Int, @JvmField val color: Int, @JvmField val bitmapHolder: BitmapHolder?) {
        fun width() = width
        fun height() = height
    }
}

class BitmapHolder(@JvmField val bitmap: Bitmap)

/** One layer of a snapshot. */
interface Layer {
    fun draw(canvas: Canvas)
}

class ColorLayer(private val color: Int, private val rect: Rect) : Layer {
    override fun draw(canvas: Canvas) = canvas.drawRect(rect, Paint().apply { color = this@ColorLayer.color })
}

class BitmapLayer(private val bitmap: Bitmap) : Layer {
    override fun draw(canvas: Canvas) = canvas.drawBitmap(bitmap, 0f, 0f, null)
}
