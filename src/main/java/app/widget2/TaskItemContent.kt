/*
 * Draws the task at a given index as a row whose tap runs the shared action, with mCheckbox passed
 * to TaskItem. The index must lie within mList.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Row
import app.model.Task
import app.ui4.TaskItem

internal class TaskItemContent internal constructor(
    private val mList: List<Task>,
    private val mAction: Action,
    private val mCheckbox: Boolean
) {
    @Composable
    operator fun invoke(index: Int) {
        val task = mList[index]
        Row(modifier = GlanceModifier.clickable(mAction)) {
            TaskItem(task, mCheckbox)
        }
    }
}
