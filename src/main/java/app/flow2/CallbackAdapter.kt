package app.flow2

import app.notes.ui2.NoteEditorMarker
import app.navigation.BackStackHolder
import app.ui4.CommonUtils

// Bound function reference; kind selects which receiver call it performs.
class CallbackAdapter(
    private val arity: Int,
    private val receiver: Any,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0, 1, 2 and 6 to 9, and any unlisted kind, all pop the back stack.
            0 -> (receiver as BackStackHolder).popBackStack()
            1 -> (receiver as BackStackHolder).popBackStack()
            2, 6, 7, 8, 9 -> (receiver as BackStackHolder).popBackStack()
            // Any kind other than 3, 4 or 5 casts receiver to BackStackHolder and throws
            // ClassCastException if it is another type.
            3 -> CommonUtils.clearQuery(receiver as NoteEditorMarker)
            // Kinds 4 (redo) and 5 (undo) are ResourceHelper.redo and undo (app.recorder.ui).
            else -> (receiver as BackStackHolder).popBackStack()
        }
    }
}
