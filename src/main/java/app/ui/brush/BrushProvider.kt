package app.ui.brush

import kotlin.jvm.internal.Lambda

// Mode 0 yields the source's alpha, any other mode the source itself.
class BrushSourceSelector(val source: BrushSource, val mode: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Mode 0 returns a boxed Float, so callers must cast according to mode.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> source.alpha
            else -> source
        }
    }
}
