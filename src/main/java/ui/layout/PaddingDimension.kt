/*
 * Combines a dp amount with resource ids. For example, plus on (4.dp, [a]) and (2.dp, [b]) gives
 * (6.dp, [b, a]), with the other side's ids first.
 */
package ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PaddingDimension(
    val dp: Dp = 0.dp,
    val resourceIds: List<Any?> = emptyList()
) {
    operator fun plus(other: PaddingDimension): PaddingDimension =
        copy(
            dp = dp + other.dp,
            resourceIds = other.resourceIds + resourceIds
        )
}
