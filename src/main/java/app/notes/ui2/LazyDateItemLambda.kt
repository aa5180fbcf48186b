/*
 * Emits one lazy-list item that stacks a note's date rows in a column with 16 dp horizontal
 * padding. The column node is created or reused by hand. It is then filled top to bottom: a call
 * to I.d_2.c sized by the spacing, the start date label, an optional due-date label and a closing
 * block that depends on the item type. Task items end with a 12-unit I.d_2.c call and G2_2.e in
 * the palette's dividerColor. Other types end with an 8-unit call.
 */
package app.notes.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import d0.G2_2
import kotlinx.datetime.Instant
import app.model.NoteType
import palette.AppPalette
import palette.LocalAppPalette

class LazyDateItemLambda(
    val startDate: Instant?,
    val completed: Boolean,
    val dueDate: Instant?,
    val dueDateVisible: Boolean,
    val onDateClick: () -> Unit,
    val itemType: NoteType?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScope
        val cs = p2 as Composer
        val flags = p3 as Int
        // The item is skipped when the composer allows it and the flags show no change, as with
        // flags 16.
        if (flags and 0x11 == 16 && cs.skipping) cs.skipToGroupEnd() else {
            val columnModifier = Modifier.padding(horizontal = 16.dp)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, cs, 0)
            val keyHash = cs.compoundKeyHash
            val localMap = cs.currentCompositionLocalMap
            val materialized = cs.materialize(columnModifier)
            cs.startReusableNode()
            // A new ComposeUiNode is created only while inserting. On recomposition the existing
            // node is reused, and only its properties below are updated.
            if (cs.inserting) cs.createNode(ComposeUiNode.Constructor) else cs.useNode()
            Updater<ComposeUiNode>(cs).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(cs).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The composite key hash is applied to the node only on insert or when it differs from
            // the remembered value, which saves a redundant apply on each recomposition.
            if (cs.inserting || cs.rememberedValue() != keyHash) {
                cs.updateRememberedValue(keyHash)
                cs.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(cs).set(materialized, ComposeUiNode.SetModifier)
            // The same 8 is used for the leading call, the due date's top padding and the non-task
            // trailing call, so these gaps stay equal.
            val spacing = 8f
            I.d_2.c(cs, androidx.compose.foundation.layout.c_2.d(Modifier, spacing))
            DateLabel(startDate, completed, null, 0L, cs, 0)
            // The replace group around the optional due date keeps the slot layout consistent
            // whether or not the label is emitted.
            cs.startReplaceGroup(120815195)
            val dueDate = this.dueDate
            if (dueDate != null) {
                val modifier = Modifier.padding(top = spacing.dp)
                DueDateLabel(dueDate, dueDateVisible, modifier, onDateClick, false, 0L, 0L, cs, 384)
            }
            cs.endReplaceGroup()
            // Each branch opens its own replace group with its own key, so a change of itemType
            // replaces the other branch's slots instead of reusing them.
            if (itemType == NoteType.TASK) {
                cs.startReplaceGroup(-549353668)
                I.d_2.c(cs, androidx.compose.foundation.layout.c_2.d(Modifier, 12f))
                cs.startReplaceGroup(80669495)
                val colors = cs.consume(LocalAppPalette) as AppPalette
                cs.endReplaceGroup()
                G2_2.e(null, 0.0f, colors.dividerColor, cs, 0, 3)
                cs.endReplaceGroup()
            } else {
                cs.startReplaceGroup(-549225700)
                I.d_2.c(cs, androidx.compose.foundation.layout.c_2.d(Modifier, spacing))
                cs.endReplaceGroup()
            }
            // Closes the node opened by startReusableNode. Every child call above must run between
            // the two calls.
            cs.endNode()
        }
        return Unit
    }
}
