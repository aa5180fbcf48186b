package widgets

/** The home-screen widgets that the add-widget screen offers. */
enum class WidgetSize {
    Toolbar,
    Note
}

val widgetSizes: List<WidgetSize> = WidgetSize.entries
