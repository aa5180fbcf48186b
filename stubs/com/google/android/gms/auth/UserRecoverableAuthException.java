// Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (Google Play services auth):
// a token that the user can grant through the intent it carries. The GoogleAuthUtil stand-in never
// throws it; the Drive client's credential names it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
