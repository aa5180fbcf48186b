package app.ads

/** Where a full-screen ad stands: not loaded, loaded (holding the ad), or failed to load. */
sealed interface AdState

data object AdIdle : AdState

data class AdLoadRequested(val ad: Any?) : AdState

data object AdLoadFailure : AdState
