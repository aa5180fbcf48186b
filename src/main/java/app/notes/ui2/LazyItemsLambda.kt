/*
 * Supplies the per-index content of a lazy list of notes whose rows are reorderable and can take
 * focus. For an index, it looks up the Note and remembers one FocusRequester for that item slot.
 * It wraps a ReorderableItemLambda in a composable lambda and hands it to ReorderableItem, keyed
 * by the note's id and given !isSelectable. It then remembers a RequestFocusEffect built from
 * index, selectedIndex, the focus requester and onSelect, and runs it through g0.b_2.f.
 */
package app.notes.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import appearance.NoteItemStyle
import helpers.ReorderableItem
import model.Note

class LazyItemsLambda(
    val items: List<*>,
    val state: rb.G_2,
    val isSelectable: Boolean,
    val selectedIndex: Int?,
    val onSelect: (Any?) -> Unit,
    val palette: A.Y_2,
    val shape: A.d_2,
    val extras: List<*>,
    val theme: NoteItemStyle,
    val dragState: FocusManager,
    val onReorder: () -> Unit,
    val modifier: NoteItemOptions,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = p2 as Int
        val cs = p3 as Composer
        val flags = p4 as Int
        // Change bits for scope and index are filled only when the caller left them unset: 4 or 32
        // when changed, 2 or 16 when not.
        var i = if (flags and 6 == 0) (if (cs.changed(scope)) 4 else 2) or flags else flags
        if (flags and 0x30 == 0) i = i or if (cs.changed(index)) 32 else 16
        // The body runs unless the bits show both parameters unchanged. For example, i = 146 gives
        // i and 0x93 = 146, so the composer may skip.
        if (cs.shouldExecute(i and 0x93 != 146, i and 1)) {
            // Indexing throws if index is outside items, and the cast throws if the element is not
            // a Note. The caller must pass valid indices.
            val item = items[index] as Note
            cs.startReplaceGroup(1450870596)
            cs.startReplaceGroup(1986464189)
            var value = cs.rememberedValue()
            // The FocusRequester is created once per item slot and then kept, so the effect below
            // always targets the same requester.
            if (value === Composer.Empty) {
                value = FocusRequester()
                cs.updateRememberedValue(value)
            }
            val focusRequester = value as FocusRequester
            cs.endReplaceGroup()
            val content = o0.d_2.e(
                -981098842,
                ReorderableItemLambda(
                    item,
                    isSelectable,
                    palette,
                    shape,
                    index,
                    onSelect,
                    extras,
                    theme,
                    dragState,
                    onReorder,
                    focusRequester,
                    modifier,
                ),
                cs,
            )
            // Only the scope's change bits (i and 0xe) are forwarded, combined with fixed flags.
            ReorderableItem(scope, state, item.id, null, !isSelectable, Modifier, content, cs, i and 0xe or 0x1b0000)
            cs.startReplaceGroup(1986504483)
            // The index counts as changed when its bits say 32, or when they are neither 16 nor 32
            // and cs.changed(index) reports a change. With bits 16, (16 xor 48) = 32 is not above
            // 32, so no check is made.
            val indexChanged = ((i and 0x70 xor 0x30) > 32 && cs.changed(index)) || i and 0x30 == 32
            val changed = indexChanged or cs.changed(selectedIndex) or cs.changed(onSelect)
            var effect = cs.rememberedValue()
            if (changed || effect === Composer.Empty) {
                effect = RequestFocusEffect(index, selectedIndex, focusRequester, onSelect, null)
                cs.updateRememberedValue(effect)
            }
            val block = effect as (Any?, Any?) -> Any?
            cs.endReplaceGroup()
            // Re-runs the focus effect whenever the selected index changes.
            g0.b_2.f(cs, selectedIndex, block)
            cs.endReplaceGroup()
        } else cs.skipToGroupEnd()
        return Unit
    }
}
