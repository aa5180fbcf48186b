/*
 * Placement callback that places the given placeable at x 0, y offsetY within its parent.
 */
package billing

import androidx.compose.ui.layout.Placeable

class PlaceAtLayout(
    private val placeable: Placeable,
    private val offsetY: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(0, offsetY)
        }
    }
}
