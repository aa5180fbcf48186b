/*
 * Groups two t_2 values in a data class, so instances compare by value.
 */
package app.functions

import P0.t_2

data class ItemCoordinates(
    val itemRootCoordinates: t_2,
    val firstDayCoordinates: t_2,
)
