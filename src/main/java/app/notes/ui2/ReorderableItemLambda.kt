/*
 * Draws the content of one reorderable note row as a NoteBottomBar, given the reorder scope and
 * whether the row is being dragged. It builds the row modifier from isDragging. It remembers
 * NoteItemAction, built from index, shape, note and onToggle, and NoteFocusAction, built from
 * index, items, theme, onToggle and dragState. Each is rebuilt only when one of its inputs
 * changes. Both are passed on with the palette, swipeState and options.
 */
package app.notes.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import appearance.NoteItemStyle
import model.Note

class ReorderableItemLambda(
    val note: Note,
    val isSelected: Boolean,
    val palette: A.Y_2,
    val shape: A.d_2,
    val index: Int,
    val onToggle: (Any?) -> Unit,
    val items: List<*>,
    val theme: NoteItemStyle,
    val dragState: FocusManager,
    val onMove: () -> Unit,
    val swipeState: FocusRequester,
    val modifier: NoteItemOptions,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as rb.o_2
        val isDragging = p2 as Boolean
        val cs = p3 as Composer
        val flags = p4 as Int
        // Change bits for scope and isDragging are filled only when unset: 4 or 32 when changed, 2
        // or 16 when not.
        var i = if (flags and 6 == 0) (if (cs.changed(scope)) 4 else 2) or flags else flags
        if (flags and 0x30 == 0) i = i or if (cs.changed(isDragging)) 32 else 16
        if (i and 0x93 == 146 && cs.skipping) cs.skipToGroupEnd() else {
            val itemModifier = qb.a_2.u(Modifier, isDragging, g3.a_2.f0(Modifier, 2, null, 30))
            cs.startReplaceGroup(-1464561872)
            val index = this.index
            // Bitwise or is used instead of ||, so every cs.changed call runs on each composition.
            // Short-circuiting would skip recording later inputs and shift the remembered slots.
            val changed = cs.changed(index) or cs.changed(shape) or cs.changed(note) or cs.changed(onToggle)
            var value = cs.rememberedValue()
            if (changed || value === Composer.Empty) {
                value = NoteItemAction(index, shape, note, onToggle)
                cs.updateRememberedValue(value)
            }
            val itemAction = value as () -> Unit
            cs.endReplaceGroup()
            cs.startReplaceGroup(-1464553796)
            val focusChanged = cs.changed(index) or cs.changed(items) or cs.changed(theme) or
                // dragState is compared by identity through changedInstance rather than by
                // equality.
                cs.changed(onToggle) or cs.changedInstance(dragState)
            var focusValue = cs.rememberedValue()
            if (focusChanged || focusValue === Composer.Empty) {
                focusValue = NoteFocusAction(index, items, theme, onToggle, dragState)
                cs.updateRememberedValue(focusValue)
            }
            val focusAction = focusValue as () -> Unit
            cs.endReplaceGroup()
            // i shl 6 and 0x380 moves the scope's change bits from 0xe into the slot of
            // NoteBottomBar's third argument, which is scope. For example, 4 becomes 256.
            NoteBottomBar(
                note,
                isSelected,
                scope,
                palette,
                shape,
                itemAction,
                focusAction,
                onMove,
                itemModifier,
                false,
                swipeState,
                modifier,
                0L,
                0L,
                cs,
                i shl 6 and 0x380,
            )
        }
        return Unit
    }
}
