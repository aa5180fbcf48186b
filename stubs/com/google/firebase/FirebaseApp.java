// Stand-in for com.google.firebase.FirebaseApp (Firebase, not on Maven Central): the default app,
// which initializeApp creates from the application context; getInstance fails before that, as the
// real one does in a process where Firebase was not initialized.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Needs no options from resources, unlike the SDK, whose initializeApp returns null
        // without them.
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getContext() {
        return context;
    }

    /** The stand-in app is never deleted, so this always passes. */
    public void checkNotDeleted() {
    }
}
