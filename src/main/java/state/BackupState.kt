/*
 * Defines the open type of backup states and its idle value.
 */
package state

/** What the Drive backup is doing; IdleState while no file moves. */
interface BackupState

data object IdleState : BackupState
