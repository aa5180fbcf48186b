/*
 * Models a placement's lifecycle as singleton states plus AdLoaded, whose ad is untyped and cast
 * by each consumer.
 */
package app.ads

/**
 * State of a full-screen or native ad placement: idle, loading, loaded (holding the ad), failed,
 * showing, reward earned, closed.
 */
sealed interface AdState

data object AdIdle : AdState

data object AdLoading : AdState

data class AdLoaded(val ad: Any) : AdState

data object AdFailed : AdState

data object AdShowing : AdState

data object AdRewardEarned : AdState

data object AdClosed : AdState

typealias AdLoadFailure = AdFailed
