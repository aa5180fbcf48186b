/*
 * Handles the Google sign-in launcher's Result. On success it records a sign_up event, hands the
 * account to DriveManager and requests a sync with true. On failure it logs the exception under
 * the NotesSignIn tag. signInResultHandler binds the three services once, so the launcher supplies
 * only the Result.
 */
package app.functions

import analytics.Analytics
import android.util.Log
import app.drive.DriveManager
import app.ui.compose4.trackEvent
import app.ui.settings.GeneralSettingsViewModel as SignInServices
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The backup screen's sign-in answer: the account signed in, then a sync. */
fun onSignInResult(receiver: Analytics, first: DriveManager, second: SignInServices, kotlinResult: Result<GoogleSignInAccount>) {
        if (kotlinResult.isSuccess) {
            // getOrThrow cannot throw here, since isSuccess was just checked.
            val account = kotlinResult.getOrThrow()
            receiver.trackEvent("sign_up")
            first.onAccountChanged(account)
            second.manager.requestSync(true)
        }
        // Success and failure are checked apart. A failed sign-in is only logged, with no
        // tracking, account change or sync.
        val error = kotlinResult.exceptionOrNull()
        if (error != null) {
            Log.e("NotesSignIn", error.toString(), error)
        }
}

/** [onSignInResult] as the sign-in launcher's callback (LambdaDispatcher kind 5 in the screen). */
fun signInResultHandler(receiver: Analytics, first: DriveManager, second: SignInServices): (Result<GoogleSignInAccount>) -> Unit =
    { onSignInResult(receiver, first, second, it) }
