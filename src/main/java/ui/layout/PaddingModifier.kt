/*
 * Holds padding for six sides: absolute left and right beside relative start and end, plus top and
 * bottom.
 */
package ui.layout

import n2.m

data class PaddingModifier(
    val left: PaddingDimension,
    val start: PaddingDimension,
    val top: PaddingDimension,
    val right: PaddingDimension,
    val end: PaddingDimension,
    val bottom: PaddingDimension
) : m {
    /**
     * The four-side form sets left and right to PaddingDimension(), meaning zero dp and no
     * resource ids, so only start, top, end and bottom carry values.
     */
    constructor(
        start: PaddingDimension,
        top: PaddingDimension,
        end: PaddingDimension,
        bottom: PaddingDimension
    ) : this(
        left = PaddingDimension(),
        start = start,
        top = top,
        right = PaddingDimension(),
        end = end,
        bottom = bottom,
    )
}
