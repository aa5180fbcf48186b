// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services auth).
// Nobody is signed in until a sign-in intent (GoogleSignInClient.getSignInIntent) is answered and
// the answer passed to getSignedInAccountFromIntent. That signs in the account whose email the
// system property "notes.signin.email" names (unset or empty: the sign-in is cancelled), granted
// the scopes the client asked for. The account is kept in the SharedPreferences file
// "google_sign_in" (keys "email" and "scopes") until the client signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    /** The client whose sign-in intent is awaiting its answer. */
    static volatile GoogleSignInClient pendingClient;

    private GoogleSignIn() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = preferences(context);
        String email = preferences.getString("email", null);
        if (email == null) return null;
        Set<Scope> scopes = new LinkedHashSet<>();
        for (String uri : preferences.getStringSet("scopes", new LinkedHashSet<>())) scopes.add(new Scope(uri));
        return new GoogleSignInAccount(email, scopes);
    }

    /**
     * The intent is never read, so any answer, even null, signs in the same way; the real call
     * takes the account from the intent and fails on a missing result.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInClient client = pendingClient;
        String email = System.getProperty("notes.signin.email");
        if (client == null || email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        pendingClient = null;
        Set<String> uris = new LinkedHashSet<>();
        for (Scope scope : client.options.scopes) uris.add(scope.toString());
        preferences(client.context).edit().putString("email", email).putStringSet("scopes", uris).apply();
        return Tasks.forResult(new GoogleSignInAccount(email, new LinkedHashSet<>(client.options.scopes)));
    }
}
