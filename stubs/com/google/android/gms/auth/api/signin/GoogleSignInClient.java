// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Play services
// auth). The sign-in intent opens nothing here: whoever answers it (a test) hands the result to
// GoogleSignIn.getSignedInAccountFromIntent, which signs in the account that GoogleSignIn's
// header names.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    final Context context;
    final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The answer to this intent signs in through this client, with its options' scopes. */
    public Intent getSignInIntent() {
        GoogleSignIn.pendingClient = this;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** The stored account if it holds this client's scopes; else fails with "sign in required". */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null && account.getGrantedScopes().containsAll(options.scopes)) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(4, "Sign in required")));
    }

    /**
     * Clears the stored account at once and returns a task already complete; the real sign-out
     * goes through Play services and completes later.
     */
    public Task<Void> signOut() {
        GoogleSignIn.preferences(context).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
