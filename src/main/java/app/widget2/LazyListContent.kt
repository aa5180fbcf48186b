/*
 * Builds a widget's lazy-list items from either a note's text or its task list. The path is picked
 * by a mode that is fixed by whichever constructor was used.
 */
package app.widget2

import androidx.glance.action.Action
import androidx.glance.appwidget.lazy.LazyListScope
import app.model.Task
import app.ui4.NoteTextContent

/**
 * List content of a note widget: either one text item or one item per task.
 */
internal class LazyListContent private constructor(
    private val mMode: Int,
    private val mItems: Any,
    private val mAction: Action,
    private val mCheckbox: Boolean
) : (LazyListScope) -> Unit {

    /**
     * Mode 1 stores the text, and the locked flag goes into mCheckbox. The two constructors take
     * that flag in different argument positions.
     */
    internal constructor(content: String, isLocked: Boolean, action: Action) :
        this(1, content, action, isLocked)

    internal constructor(list: List<Task>, action: Action, isLocked: Boolean) :
        this(0, list, action, isLocked)

    override fun invoke(scope: LazyListScope) {
        when (mMode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = mItems as List<Task>
                val itemContent = TaskItemContent(list, mAction, mCheckbox)
                // Task ids serve as stable item ids. Every item shares one TaskItemContent, which
                // looks its task up by index.
                scope.items(list.size, itemId = { index -> list[index].id }) { index ->
                    itemContent(index)
                }
            }
            else -> {
                val content = mItems as String
                scope.item {
                    NoteTextContent(content, mCheckbox, mAction)
                }
            }
        }
    }
}
