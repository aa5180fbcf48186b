/*
 * Builds a right-pointing triangle vector on first use, then shares that one instance everywhere
 * it is drawn.
 */
package helpers

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The small triangle on the right of the add-note tutorial bubble, pointing at the button. */
val BubbleArrowRight: ImageVector by lazy {
    // The 12 by 24 viewport equals the 12 by 24 dp size, so path units are dp. The tip sits at
    // (12, 12), at half height.
    ImageVector.Builder("BubbleArrowRight", 12.dp, 24.dp, 12f, 24f).apply {
        path(fill = SolidColor(androidx.compose.ui.graphics.Color.Black)) {
            moveTo(0f, 0f)
            lineTo(12f, 12f)
            lineTo(0f, 24f)
            close()
        }
    }.build()
}
