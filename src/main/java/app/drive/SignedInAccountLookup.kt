/*
 * Returns the last signed-in account only if it was granted every scope the manager requires. No
 * stored account, a missing scope or any other exception all produce null.
 */
package app.drive

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class SignedInAccountLookup(
    private val driveManager: DriveManager
) {
    fun lookup(): GoogleSignInAccount? = try {
        // A missing account throws here, and the catch below turns that into null.
        val account = GoogleSignIn.getLastSignedInAccount(driveManager.context)!!
        account.takeIf { it.grantedScopes.containsAll(driveManager.scopes) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
