/*
 * Holds a placement callback and two mutable t_2 fields, both starting as null.
 */
package app.functions

import P0.t_2

class ItemPlacementState(
    val onItemPlaced: (ItemCoordinates) -> Unit,
) {
    var itemRootCoordinates: t_2? = null
    var firstDayCoordinates: t_2? = null
}
