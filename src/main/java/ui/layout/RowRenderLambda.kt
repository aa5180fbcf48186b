/*
 * When invoked with a composer, composes one node from the stored content, width, height and
 * modifier; tag picks which helper does the work.
 */
package ui.layout

import app.ui4.ScreenComposables
import app.ui.util.AppUiHelpers
import g0.o_2
import kotlin.jvm.internal.Lambda
import n2.n_2
import app.compose.support.c_2

class RowRenderLambda(
    val content: n_2,
    val width: Int,
    val height: Int,
    val modifier: c_2,
    val flags: Int,
    val tag: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        // Any non-zero tag routes to GlanceLayoutNode and zero routes to ComposeContentNode; p2 is
        // ignored in both cases.
        if (tag != 0) {
            val composer = p1 as o_2
            // Both branches set bit 0 on the passed flags: for example, 6 becomes 7 and 7 stays 7.
            val newFlags = flags or 1
            AppUiHelpers.GlanceLayoutNode(content, width, height, modifier, composer, newFlags)
            return
        }
        val composer = p1 as o_2
        val newFlags = flags or 1
        ScreenComposables.ComposeContentNode(content, width, height, modifier, composer, newFlags)
    }
}
