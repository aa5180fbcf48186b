/*
 * Wraps a list in an animated show/hide container using two composable lambdas picked by kind. Any
 * kind other than 0 is the lazy-item entry: it calls AnimatedVisibility, visible only while list
 * is non-empty. It passes a new instance of this class with kind 0 as the animated content. Kind 0
 * then draws ContentCard with the list, a 16 dp bottom padding, onSelect and a remembered advance
 * callback built from onDelete.
 */
package app.notes.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ContentCard
import app.notes.ui2.ListAdvanceAction

class AnimatedListLambda(
    val list: List<*>,
    val onSelect: (Any?) -> Any?,
    val onDelete: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val cs = p2 as Composer
                p3 as Int
                val modifier = Modifier.padding(bottom = 16.dp)
                cs.startReplaceGroup(-1776250907)
                val onDelete = this.onDelete
                val changed = cs.changed(onDelete)
                var value = cs.rememberedValue()
                // The advance action is rebuilt only on first composition or when onDelete
                // changes, so ContentCard otherwise keeps receiving the same callback instance.
                if (changed || value === Composer.Empty) {
                    value = ListAdvanceAction(onDelete, 4)
                    cs.updateRememberedValue(value)
                }
                val advance = value as (Any?) -> Any?
                cs.endReplaceGroup()
                ContentCard(list, modifier, onSelect, advance, 0, 0, false, cs, 48, 112)
                return Unit
            }
            else -> {
                p1 as LazyItemScope
                val cs = p2 as Composer
                val flags = p3 as Int
                // The body is skipped when the composer allows it and the flags report no change:
                // flags 16 gives 16 and 0x11 = 16, so it can skip, while flags 17 gives 17 and the
                // body runs.
                if (flags and 0x11 == 16 && cs.skipping) cs.skipToGroupEnd() else {
                    val list = this.list
                    AnimatedVisibility(
                        list.isNotEmpty(),
                        null,
                        c_2.e(null, 3).a(c_2.l(null, null, 3)),
                        c_2.f(null, 3).a(c_2.m(null, null, 3)),
                        null,
                        o0.d_2.e(-501585018, AnimatedListLambda(list, onSelect, onDelete, 0), cs),
                        cs,
                        200064,
                        18,
                    )
                }
                return Unit
            }
        }
    }
}
