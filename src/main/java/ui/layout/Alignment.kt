/*
 * Pairs a horizontal and a vertical integer code; toString shows each one through a_2.b and b_2.b,
 * and three constants cover common placements.
 */
package ui.layout

data class Alignment(val horizontal: Int, val vertical: Int) {

    override fun toString(): String {
        return "Alignment(horizontal=" + a_2.b(horizontal) + ", vertical=" + b_2.b(vertical) + ')'
    }

    companion object {
        @JvmField
        val TopStart = Alignment(0, 0)

        @JvmField
        val BottomStart = Alignment(0, 1)

        @JvmField
        val BottomEnd = Alignment(1, 1)
    }
}
