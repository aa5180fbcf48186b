/*
 * Returns a value for the item at an index, chosen by kind: null, a note label, a content type, a
 * value derived from a q_2 field, or a task list's id. A cast throws when the item has the wrong
 * type.
 */
package app.ui3

import app.content.ContentType
import app.model.Note
import app.model.TaskList

class IndexedItemLookup(
    private val items: List<Any?>,
    private val kind: Int
) : (Number) -> Any? {
    override fun invoke(index: Number): Any? {
        // Fractional indexes are truncated toward zero, so 2.9 reads item 2.
        val i = index.toInt()
        return when (kind) {
            // The item is still read, so an out-of-range index throws even though null is
            // returned.
            0 -> { items[i]; null }
            1 -> { items[i] as Note; "Note" }
            2 -> { items[i] as TaskList; ContentType.TASK_LIST }
            3 -> z0.H_2.y((items[i] as z0.q_2).a)
            4 -> { items[i]; null }
            5 -> { items[i]; null }
            6 -> { items[i]; null }
            else -> (items[i] as TaskList).id
        }
    }
}
