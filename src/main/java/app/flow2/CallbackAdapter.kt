package app.flow2

import app.recorder.ui.StateSnapshot
import app.recorder.ui.ResourceHelper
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
            4 -> {
                // Redo: apply the next snapshot and keep the undo history at most 100 entries
                val helper = receiver as ResourceHelper
                if (helper.redoStack.isNotEmpty()) {
                    val snapshot: StateSnapshot? = helper.redoStack.removeLastOrNull()
                    if (snapshot != null) {
                        val current = helper.currentSnapshot
                        val undoStack = helper.undoStack
                        if (current != null) {
                            undoStack.add(current)
                        }
                        // The flag is raised before restore runs, so code that reads isRestoring
                        // sees this change as a restore.
                        helper.isRestoring = true
                        helper.restore(snapshot)
                        helper.currentSnapshot = snapshot
                        // Only one entry is dropped per call, so the cap holds only if the stack
                        // never passed 101; e.g. 101 entries become 100.
                        if (undoStack.size > 100) {
                            undoStack.removeFirst()
                        }
                    }
                }
            }
            5 -> {
                // Undo: apply the previous snapshot and remember the current one for redo
                val helper = receiver as ResourceHelper
                if (helper.undoStack.isNotEmpty()) {
                    val snapshot: StateSnapshot? = helper.undoStack.removeLastOrNull()
                    if (snapshot != null) {
                        val current = helper.currentSnapshot
                        if (current != null) {
                            // The redo stack has no size cap here.
                            helper.redoStack.add(current)
                        }
                        helper.isRestoring = true
                        helper.restore(snapshot)
                        helper.currentSnapshot = snapshot
                    }
                }
            }
            else -> (receiver as BackStackHolder).popBackStack()
        }
    }
}
