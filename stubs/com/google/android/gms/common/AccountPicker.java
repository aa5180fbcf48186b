// Stand-in for com.google.android.gms.common.AccountPicker (Google Play services base). The intent
// it returns opens nothing here; whoever answers it (a test) returns the chosen account's name in
// the result's "authAccount" extra, which is where the app reads it.
package com.google.android.gms.common;

import android.content.Intent;

public final class AccountPicker {
    private AccountPicker() {
    }

    public static Intent newChooseAccountIntent(AccountChooserOptions options) {
        // Ignores the options, which the SDK's intent carries to its chooser.
        return new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
    }

    public static final class AccountChooserOptions {
    }
}
