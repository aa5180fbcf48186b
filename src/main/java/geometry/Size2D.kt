package geometry

/**
 * Represents the size of a two-dimensional object.
 *
 * @property width the width of the object
 * @property height the height of the object
 */
data class Size2D(val width: Dimension, val height: Dimension) {

    override fun toString(): String {
        // The label says "Size", not the class name.
        return "Size(width=$width, height=$height)"
    }

    companion object {

        /**
         * A size whose width and height are both [DefaultDimension].
         */
        @JvmField
        val ZERO = Size2D(DefaultDimension, DefaultDimension)
    }
}
