/*
 * Routes a Drawable's invalidate and schedule callbacks to one of two targets chosen by kind. Kind
 * 0 forwards each call to the target as an IconFactory. Any other kind treats the target as a
 * DrawableState. On that path, invalidation bumps a tick counter and republishes the drawable's
 * intrinsic size, and scheduling goes through the shared handler held by DrawableStateHolder.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallbackDelegate(
    private val target: Any,
    private val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            0 -> (target as IconFactory).invalidateSelf()
            else -> {
                val holder = target as DrawableState
                // Adding one gives each invalidation a new tick value, even when the drawable's
                // size is unchanged.
                holder.invalidateTick.value = holder.invalidateTick.value + 1
                val drawable = holder.drawable
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                // Drawable reports a negative intrinsic width or height when it has none on that
                // axis, so either one being negative marks the whole size as unspecified.
                val packedSize = if (intrinsicWidth < 0 || intrinsicHeight < 0) {
                    // Two packed NaN floats: the size is unspecified
                    9205357640488583168L
                } else {
                    packFloats(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
                }
                holder.intrinsicSize.value = SizeValue(packedSize)
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> (target as IconFactory).scheduleSelf(what, `when`)
            else -> {
                // The `when` that Drawable passes here is an uptime-based time, which is the clock
                // Handler.postAtTime expects.
                DrawableStateHolder.handler.value.postAtTime(what, `when`)
            }
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (kind) {
            0 -> (target as IconFactory).unscheduleSelf(what)
            else -> DrawableStateHolder.handler.value.removeCallbacks(what)
        }
    }
}
