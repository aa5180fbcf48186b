/*
 * Collects a flow of accounts and, on every value including null, sets the provider's driveService
 * to null; the account itself is never read.
 */
package app.drive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.FlowCollector

/** Each account signed in gets its own Drive client: the one built for the last account is dropped. */
class AccountCollector(private val driveProvider: DriveProvider) : FlowCollector<GoogleSignInAccount?> {
    override suspend fun emit(value: GoogleSignInAccount?) {
        driveProvider.driveService = null
    }
}
