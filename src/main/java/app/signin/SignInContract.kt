/*
 * Bridges Google sign-in to the Activity Result API. The caller supplies the ready sign-in intent,
 * which is launched unchanged, and the answer comes back as a Kotlin Result holding either the
 * account or the error.
 */
package app.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.api.Status

/** Launches the sign-in intent and reads its answer as the signed-in account, or the failure. */
class SignInContract : ActivityResultContract<Intent, Result<GoogleSignInAccount>>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Result<GoogleSignInAccount> {
        // A cancelled answer or one without data becomes an ApiException with the canceled status,
        // so callers handle every failure through the same Result path.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return Result.failure(ApiExceptionUtil.fromStatus(Status.RESULT_CANCELED))
        }
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        return if (task.isSuccessful) Result.success(task.result) else Result.failure(task.exception!!)
    }
}
