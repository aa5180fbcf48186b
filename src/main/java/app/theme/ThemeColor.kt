package app.theme

/** The app's colour theme, kept in the preferences as the proto AppTheme of the same name. */
enum class ThemeColor { ORANGE, YELLOW, BROWN, PURPLE, BLUE }
