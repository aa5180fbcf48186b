package app.common

/** Process-wide switches of the app-open ad. */
object AppOpenFlags {

    /** Set before the app opens another app's screen, so coming back shows no app-open ad. */
    @JvmField
    var skipNext = false

    /** Cleared while a screen that must not be covered by an app-open ad is shown. */
    @JvmField
    var adsEnabled = true
}
