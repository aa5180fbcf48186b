/*
 * Applies a reset choice to the notes selected in a successful filter state, then shows a toast.
 * Both mode branches run the same steps, so mode does not change the outcome.
 */
package app.flow2

import android.content.Context
import app.compose.ComposeUtils.showToastRes
import app.notes.home.NoteListViewModel
import app.setpassword.ResetKind
import notes.state.FilterState
import notes.state.Success

class ResetActionHandler(
    private val filterState: FilterState,
    private val settings: NoteListViewModel,
    private val context: Context,
    private val mode: Int
) : (ResetKind?) -> Unit {
    override fun invoke(it: ResetKind?) {
        when(mode){
            0 -> {
                // A null kind, or a filter state that is not Success, ends the call with no change
                // and no toast.
                if (it == null || filterState !is Success) return
                val selected = filterState.selectedNotes.toList()
                // An empty selection is also a no-op, so selectAll is never called with an empty
                // selection.
                if (selected.isEmpty()) return
                // True if at least one selected note is not locked. For example, [locked,
                // unlocked] gives true and [locked, locked] gives false.
                val anyUnlocked = selected.any { n -> !n.isLocked }
                settings.selectAll(anyUnlocked)
                // RESET always shows one fixed message. Any other kind picks its message from
                // anyUnlocked.
                if (it == ResetKind.RESET) {
                    showToastRes(context, 2131820662)
                } else {
                    showToastRes(
                        context,
                        if (anyUnlocked) 2131820803 else 2131821276
                    )
                }
            }
            else ->{
                if (it == null || filterState !is Success) return
                val selected = filterState.selectedNotes.toList()
                if (selected.isEmpty()) return
                val anyUnlocked = selected.any { n -> !n.isLocked }
                settings.selectAll(anyUnlocked)
                if (it == ResetKind.RESET) {
                    showToastRes(context, 2131820662)
                } else {
                    showToastRes(
                        context,
                        if (anyUnlocked) 2131820803 else 2131821276
                    )
                }
            }
        }
    }
}
