/*
 * Note colours and widget palettes share one type, so code reading either group has to ignore the
 * other's constants.
 */
package app.model

/**
 * One enum serves two uses: a note's colour (NONE to BLACK) and a widget's palette (ORANGE_BLUE
 * to GRADIENT).
 */
enum class ColorCategory {
    NONE,
    RED,
    ORANGE,
    YELLOW,
    BLUE,
    CYAN,
    BLACK,
    ORANGE_BLUE,
    PINK_PURPLE,
    BLUE_YELLOW,
    GREEN_GREY,
    MUTED_TEAL,
    GRADIENT,
}
