/*
 * Draws a composable's content with a full-width band, fadeDistance tall, blended in the colours
 * from fadeColors; as a content-draw lambda it must call drawContent itself.
 */
package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class FadeEdgeDrawer(
    val fadeDistance: Dp,
    val fadeFactor: Int,
    val fadeColors: CountBadgeColors,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val width = scope.size.width
        val distance = with(scope) { fadeDistance.toPx() }
        val fadeSize = Size(width, distance)
        // The band starts fadeFactor band-heights down: 16.dp at density 2 is 32 px, so fadeFactor
        // 1 places it from y 32 to 64.
        val topLeft = Offset(0f, fadeSize.height * fadeFactor)
        // The clear runs before drawContent and both blends run after it.
        scope.drawRect(Color.Black, topLeft, fadeSize, blendMode = BlendMode.Clear)
        scope.drawContent()
        scope.drawRect(fadeColors.containerColor, topLeft, fadeSize, blendMode = BlendMode.Xor)
        scope.drawRect(fadeColors.contentColor, topLeft, fadeSize, blendMode = BlendMode.DstOver)
    }
}
