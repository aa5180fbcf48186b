package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.model.Media
import app.theme.LocalAppColors

@Composable
fun TaskItemComposable(
    index: Int,
    items: List<Media>,
    count: Int,
    spacing: Float,
    itemCount: Int,
    sizes: List<Float>,
    onClick: ((Media) -> Unit)?,
    predicate: (Media) -> Boolean,
    expanded: Boolean
) {
    val task = items[index]
    // Only the second-to-last item can host the trailing spacer.
    val isLast = index == itemCount - 2
    // The count of sizes beyond itemCount; the spacer shows only when this is positive.
    val remaining = sizes.size - itemCount
    // Items in the trailing rows take twice the base size
    val height = remember(index, count, spacing) {
        (if (index >= itemCount - count && (count == 2 || index == itemCount - 2)) 2.0f else 1.0f) * spacing
    }
    val modifier = androidx.compose.foundation.layout.a_2.m(
        androidx.compose.foundation.layout.a_2.d(Modifier, height),
        0.5f
    ).background(LocalAppColors.current.itemBackground, z0.H_2.a)
    // The click handler is attached only when onClick is non-null.
    Box(
        modifier = qb.a_2.u(
            modifier,
            onClick != null,
            Modifier.clickable(role = Role.Button) { onClick?.invoke(task) }
        )
    ) {
        if (predicate(task)) {
            a.a_2.m(null, 0L)
        } else {
            a.a_2.k(task.path, null, null)
        }
        // The spacer also needs expanded to be true.
        if (isLast && remaining > 0 && expanded) {
            TaskSpacer3.Content(remaining, null)
        }
    }
}
