/*
 * Collects account changes into an AccountCollector, but only when the network is available at the
 * moment of the call. Otherwise it returns at once.
 */
package app.drive

import app.util.isNetworkAvailable

class NetworkCheck(
    private val driveProvider: DriveProvider
) {
    suspend fun invoke() {
        println("DriveProvider init  :::: hastNetwork :::: ${driveProvider.context.isNetworkAvailable()}")

        if (driveProvider.context.isNetworkAvailable()) {
            // Collecting a StateFlow never completes, so this call suspends until the caller's
            // coroutine is cancelled.
            driveProvider.signInProvider.accountFlow.collect(AccountCollector(driveProvider))
        }
    }
}
