/*
 * Lists the widget kinds that pin requests and widget screens choose between.
 */
package app.widget2

/** The home-screen widgets: the toolbar (new note, new checklist, calendar) and the two note widgets. */
enum class WidgetType {
    TOOLBAR,
    NOTE,
    NOTE_SMALL
}
