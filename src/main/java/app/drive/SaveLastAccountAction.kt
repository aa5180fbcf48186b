/*
 * Stores the given email in the manager's preferences as the last signed-in account; a null email
 * removes the entry.
 */
package app.drive

import androidx.core.content.edit

class SaveLastAccountAction(
    private val signInProvider: DriveManager,
    private val email: String?,
) {

    operator fun invoke() {
        signInProvider.preferences.edit {
            putString("_last_signed_account_", email)
        }
    }
}
