/*
 * Declares the main screen's three pages, ordered as the pager shows them.
 */
package app.ui3

/** The main screen's pages, in pager order; the bottom navigation shows one tab for each. */
enum class CalendarMode {
    Notes,
    Calendar,
    Settings
}
