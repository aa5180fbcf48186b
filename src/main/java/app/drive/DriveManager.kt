/*
 * Keeps the Google sign-in state needed for Drive app-data access and publishes the current
 * account as a StateFlow. Building the manager starts a silent sign-in on a main-thread scope.
 * Account changes update the flow first and then save the email on the IO dispatcher. awaitSignIn
 * turns the Play services Task callbacks into a suspend result, and the companion can hold one
 * shared instance.
 */
package app.drive

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DriveManager(
    val context: Context
) {
    /**
     * SupervisorJob stops one failed launch from cancelling the other coroutines in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val dispatcher = Dispatchers.IO

    val preferences: SharedPreferences = context.getSharedPreferences("sign_in", Context.MODE_PRIVATE)

    val accountState = MutableStateFlow<GoogleSignInAccount?>(null)

    val accountFlow = accountState.asStateFlow()

    val scopes = listOf(Scope(DriveScopes.DRIVE_APPDATA))

    init {
        scope.launch { SilentSignInAction(this@DriveManager).invoke() }
    }

    fun buildSignInClient(): GoogleSignInClient {
        // requestScopes takes one scope plus varargs, so the first scope is taken out of a mutable
        // copy and the rest are spread. The list must hold at least one scope, and with only the
        // appdata scope the vararg is empty.
        val scopes = this.scopes.toMutableList()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(scopes.removeAt(0), *scopes.toTypedArray())
            .requestEmail()
            .requestProfile()
            .build()
        return GoogleSignIn.getClient(context, options)
    }

    /**
     * The flow is updated synchronously, while persisting the email, which may be null, runs later
     * on IO.
     */
    fun onAccountChanged(account: GoogleSignInAccount?) {
        accountState.value = account
        val email = account?.email
        scope.launch(dispatcher) { SaveLastAccountAction(this@DriveManager, email).invoke() }
    }

    suspend fun awaitSignIn(): GoogleSignInAccount? {
        // Building the client and starting silentSignIn run on IO, and the listeners are attached
        // afterwards in the caller's context.
        val task: Task<GoogleSignInAccount> = withContext(dispatcher) {
            buildSignInClient().silentSignIn()
        }
        // The continuation resumes exactly once, from the completion listener: with the account on
        // success or null on failure. Success also goes through onAccountChanged, and failure is
        // printed by LogFailureListener.
        return suspendCoroutine(
            block = { continuation: Continuation<GoogleSignInAccount?> ->
                task.addOnSuccessListener { account -> onAccountChanged(account) }
                    .addOnFailureListener(LogFailureListener)
                    .addOnCompleteListener { continuation.resume(if (it.isSuccessful) it.result else null) }
            }
        )
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        var instance: DriveManager? = null
    }
}
