/*
 * Keeps undo and redo history for a RichTextState as HTML snapshots. The caller feeds record each
 * snapshot it takes. undo and redo move snapshots between the two stacks and restore them into the
 * editor. They raise isRestoring so that the record call following that change is not pushed as a
 * new edit. currentSnapshot is what the editor holds now.
 */
package app.recorder.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.TextRange
import com.mohamedrejeb.richeditor.model.RichTextState

/** The rich text at one moment: its HTML and its selection. */
data class StateSnapshot(val html: String, val selection: TextRange)

/**
 * The undo and redo history of a text note's rich text [editor]. Each change of the text is
 * recorded as a snapshot; undo and redo put an earlier or a later one back.
 */
class ResourceHelper(val editor: RichTextState) {
    /**
     * Both stacks are snapshot-state lists, so composables that read them recompose when entries
     * are added or removed.
     */
    val undoStack = mutableStateListOf<StateSnapshot>()
    val redoStack = mutableStateListOf<StateSnapshot>()
    var currentSnapshot: StateSnapshot? = null
    var isRestoring = false

    fun snapshot(): StateSnapshot {
        // An editor reported as empty yields "" rather than whatever html it still holds.
        val html = if (editor.annotatedString.text.isEmpty()) "" else editor.toHtml()
        return StateSnapshot(html, editor.selection)
    }

    /**
     * Takes the editor's latest snapshot: a new text puts the current one on the undo stack and
     * clears redo; the echo of a restore, or a move of the selection alone, only becomes current.
     */
    fun record(snapshot: StateSnapshot) {
        val current = currentSnapshot
        // Snapshots are compared by html only. A change of the selection alone replaces current
        // without touching the stacks, and the first call only sets current.
        if (isRestoring || current == null || current.html == snapshot.html) {
            isRestoring = false
            currentSnapshot = snapshot
            return
        }
        undoStack.add(current)
        // When the 101st entry arrives, the oldest is dropped, keeping 100.
        if (undoStack.size > 100) {
            undoStack.removeFirst()
        }
        // A new edit after an undo starts a new branch, so the undone snapshots can no longer be
        // redone.
        redoStack.clear()
        currentSnapshot = snapshot
    }

    fun restore(snapshot: StateSnapshot) {
        editor.setHtml(snapshot.html)
        editor.selection = snapshot.selection
    }

    /** Undo: apply the previous snapshot and remember the current one for redo. */
    fun undo(): Boolean {
        val helper = this
        if (helper.undoStack.isNotEmpty()) {
            val snapshot: StateSnapshot? = helper.undoStack.removeLastOrNull()
            if (snapshot != null) {
                val current = helper.currentSnapshot
                if (current != null) {
                    // The redo stack has no size cap here.
                    helper.redoStack.add(current)
                }
                // Set before restore, so the next record call only updates currentSnapshot and
                // clears the flag.
                helper.isRestoring = true
                helper.restore(snapshot)
                // Set here as well, so undo leaves the same state even if no record call follows
                // the restore.
                helper.currentSnapshot = snapshot
                return true
            }
        }
        return false
    }

    /** Redo: apply the next snapshot and keep the undo history at most 100 entries. */
    fun redo(): Boolean {
        val helper = this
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
                return true
            }
        }
        return false
    }
}
