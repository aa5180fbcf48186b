/*
 * Names the types of a backup transfer's state and progress; SyncState is a second name for
 * LoadReason.
 */
package notes.state

/** A backup transfer's state (Loading) is a BackupState, as IdleState is. */
typealias LoadingState = state.BackupState

/** A file of a transfer, by its name. */
typealias Path = String

/** What a backup run is doing: looking the files up, uploading or downloading. */
enum class LoadReason { FETCHING, UPLOADING, DOWNLOADING }

typealias SyncState = LoadReason

/** The files of a transfer: [current] of [total] started, the current one [fraction] done. */
data class LoadProgress(val current: Int, val fraction: Float, val total: Int) {
    companion object {
        /**
         * The progress shown before any file counts: 0 of 0, with nothing done.
         */
        val EMPTY = LoadProgress(0, 0f, 0)
    }
}
