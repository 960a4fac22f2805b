package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for Google's account chooser (Google sign-in is not rebuilt): signs in the local
 * account kept on this device and returns it at once.
 */
public class SignInActivity extends Activity {

    static final String PREFS = "google_stand_in";
    static final String KEY_SIGNED_IN = "signed_in";
    static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String accountId = prefs.getString("account_id", null);
        if (accountId == null) {
            accountId = UUID.randomUUID().toString().substring(0, 8);
        }
        prefs.edit().putString("account_id", accountId).putBoolean(KEY_SIGNED_IN, true).apply();
        Intent result = new Intent().putExtra(EXTRA_ID_TOKEN, "google-local-" + accountId);
        setResult(RESULT_OK, result);
        finish();
    }
}
