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
    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }

    public void signOut() {
        activity.getSharedPreferences(SignInActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SignInActivity.KEY_SIGNED_IN, false).apply();
    }
}
