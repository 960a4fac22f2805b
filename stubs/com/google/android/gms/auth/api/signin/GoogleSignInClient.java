package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client (Google sign-in is not rebuilt): its sign-in intent opens
 * SignInActivity, which signs in the local account.
 */
public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    public void signOut() {
        activity.getSharedPreferences(SignInActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SignInActivity.KEY_SIGNED_IN, false).apply();
    }
}
