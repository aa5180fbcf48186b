package navigation

/** The main screen's pages are the ui3 CalendarMode entries. */
typealias Page = app.ui3.CalendarMode
