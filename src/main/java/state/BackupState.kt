package state

/** What the Drive backup is doing; IdleState while no file moves. */
sealed interface BackupState

data object IdleState : BackupState
