// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google Play services auth), as the Drive
// client's GoogleAccountCredential calls it: an access token for the account that the sign-in
// stand-in (api.signin.GoogleSignIn) has signed in. The token is the account's email, which is how
// the local Drive stand-in tells accounts apart.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new GoogleAuthException("Account not signed in: " + accountName);
        }
        // Ignores the scope; the real call fetches an OAuth token for it.
        return accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
