package app

/** Process-wide state of the app's own screens. */
object AppState {
    /** True while a picker or the scanner that the app opened is in front. */
    @JvmField
    var isPickerOpen = false
}
