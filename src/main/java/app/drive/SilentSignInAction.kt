/*
 * If the device reports a network, waits for awaitSignIn on the manager's dispatcher and passes
 * the resulting account to onAccountChanged; offline, nothing happens.
 */
package app.drive

import app.util.isNetworkAvailable
import kotlinx.coroutines.withContext

class SilentSignInAction(
    private val signInProvider: DriveManager,
) {

    suspend operator fun invoke() {

        val isNetworkAvailable = signInProvider.context.isNetworkAvailable()

        if (isNetworkAvailable) {

            val account = withContext(signInProvider.dispatcher) {
                signInProvider.awaitSignIn()
            }

            signInProvider.onAccountChanged(account)
        }
    }
}
