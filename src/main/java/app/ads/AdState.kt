package app.ads

/** Where a native or full-screen ad placement is: idle, loading, loaded with its ad, or failed. */
sealed interface AdState

data object AdIdle : AdState

data object AdLoading : AdState

/** [ad] is the loaded ad in its holder, e.g. a [NativeAdHolder]. */
data class AdLoaded(val ad: Any) : AdState

data object AdFailed : AdState
