/*
 * Lists the three screens a launch intent can ask to open.
 */
package main

/**
 * Screen that a launch intent's `_extra_screen_target_` extra asks MainActivity to open.
 */
enum class ThemeTextWriter {
    OPEN_CALENDER,
    OPEN_TODO,
    OPEN_TEXT,
}
