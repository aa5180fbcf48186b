/*
 * Draws one grid cell for the media at index. The cell is a padded box with a themed background,
 * and it is clickable only when onClick is given. It shows a progress indicator while the
 * predicate holds for the item, and otherwise the cropped image loaded from its path. When
 * expanded, the cell at itemCount - 2 can overlay a badge counting the sizes entries beyond
 * itemCount.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.model.Media
import app.theme.LocalAppColors
import coil3.compose.AsyncImage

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
    // For example, with itemCount 10 the badge cell is index 8.
    val isLast = index == itemCount - 2
    // This is zero or negative when sizes has no more entries than itemCount, and that hides the
    // badge.
    val remaining = sizes.size - itemCount
    // Items in the trailing rows take twice the base size
    val height = remember(index, count, spacing, itemCount) {
        (if (index >= itemCount - count && (count == 2 || index == itemCount - 2)) 2.0f else 1.0f) * spacing
    }
    // For example, with count 3, spacing 100 and itemCount 10, index 8 is doubled to 200 dp, while
    // indexes 7 and 9 stay at 100 because count is not 2.
    val modifier = Modifier.height(height.dp).padding(0.5.dp)
        .background(LocalAppColors.current.itemBackground, RectangleShape)
    Box(
        modifier = modifier.then(
            if (onClick != null) Modifier.clickable(role = Role.Button) { onClick.invoke(task) } else Modifier
        )
    ) {
        if (predicate(task)) {
            CircularProgressIndicator()
        } else {
            AsyncImage(task.path, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        if (isLast && remaining > 0 && expanded) {
            CountBadge.PlusCountBadge(remaining)
        }
    }
}
