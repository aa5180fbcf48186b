package app.drawing

/** A dot's column (x) and row (y) in the pattern grid. */
data class GridPoint(val x: Int, val y: Int)
