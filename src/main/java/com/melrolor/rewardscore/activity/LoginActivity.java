/*
 * Runs the full-screen login screen. It places LoginFragment in the container and wires two
 * sign-in buttons, each of which checks for a network before starting its helper. Activity results
 * with request code 9001 go to googleLogin, and every other code goes to twitterLogin. On create
 * it starts SafetyNetLogTags and AppConfig2. On resume and on onConfigLoaded it registers with
 * AppConfig2 and calls AuthNavigator, but only once the config is loaded, so navigation happens in
 * whichever of the two comes later. openMainActivity clears the temporary lock, marks the login as
 * successful and switches to MainActivity. Confirming the change-device dialog logs out through
 * both helpers.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.AuthNavigator;
import unnamed.ErrorDialogs;
import unnamed.ErrorLogger;
import unnamed.FacebookLoginHelper;
import unnamed.FacebookManager;
import unnamed.LoginFragment;
import unnamed.Logger2;
import unnamed.SafetyNetLogTags;
import unnamed.LogoutManager;
import unnamed.StringResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewIds;

public class LoginActivity extends BaseActivity implements
        AppConfig2.Listener,
        ErrorDialogs.ChangeDeviceListener  {

    public static final String TAG = LoginActivity.class.getSimpleName();

    public FacebookManager twitterLogin;
    public FacebookLoginHelper googleLogin;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are dropped before they reach either login
        // helper.
        if (resultCode == RESULT_CANCELED
                || data == null){
            return;
        }

        if (requestCode == 9001) {
            googleLogin.onActivityResult(requestCode, resultCode, data);
        } else {
            twitterLogin.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void setupLoginButtons(View twitterButton, View googleButton, LoginActivity activity) {

        // Connectivity is checked when the button is clicked. When offline, a toast is shown and
        // no login starts.
        twitterButton.setOnClickListener(view -> {

            if (AppUtils2.isNetworkConnected(activity)) {
                twitterLogin.loginWithFacebook(activity);
            } else {
                ToastHelper.show(activity, getString(StringResourceIds.no_internet_connection));
            }
        });

        googleButton.setOnClickListener(view -> {

            if (AppUtils2.isNetworkConnected(activity)) {
                googleLogin.loginWithGoogle(activity);
            } else {
                ToastHelper.show(activity, getString(StringResourceIds.no_internet_connection));
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Loop through the visible fragments; if one has more than one entry
        // in its child back stack, pop the back stack of a visible child fragment,
        // otherwise pass the onBackPressed to the activity.
        FragmentManager fmanager = getSupportFragmentManager();
        if(fmanager != null) {

            try {
                for (Fragment f : fmanager.getFragments()) {
                    if (f.isVisible()) {
                        FragmentManager fragmentManager = f.getChildFragmentManager();
                        // For example, if a visible fragment has two entries in its child back
                        // stack, the first visible child pops one entry and the press is used up.
                        // With one entry or none, the press falls through to the default back
                        // handling.
                        if (fragmentManager.getBackStackEntryCount() > 1) {

                            for (Fragment cf : fragmentManager.getFragments()) {
                                FragmentManager cfm = cf.getFragmentManager();
                                if (cf.isVisible() && cfm != null) {
                                    cfm.popBackStack();

                                    return;
                                }
                            }
                        }
                    }
                }
            }catch (IllegalStateException e){
                Logger2.log(TAG, e.toString());
                ErrorLogger.report(e);
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // start activity without top button
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        googleLogin = new FacebookLoginHelper(this);
        twitterLogin = new FacebookManager(this);

        createPendingRequest();

        SafetyNetLogTags safetyNetLogTags = new SafetyNetLogTags(this);
        safetyNetLogTags.start();

        // Starts loading the config. This activity implements AppConfig2.Listener, so
        // onConfigLoaded runs when the config is ready.
        AppConfig2.init(this);

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(ViewIds.container, new LoginFragment());
        tx.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();

        ActivityLifecycleHelper.detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration and navigation are tried on every resume, so a config that is already
        // loaded moves the user on right away.
        AppConfig2.register(this, getSupportFragmentManager());

        navigateIfNeeded();

        ActivityLifecycleHelper.attach(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        MyApp.getInstance().getDataManager().trackScreen("Login");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void navigateIfNeeded() {
        // Does nothing until the config has loaded, and then onConfigLoaded tries again.
        if (AppConfig2.isConfigLoaded()){
            AuthNavigator.navigate(this);
        }
    }

    public void openMainActivity() {
        ActivityLifecycleHelper.detach(this);

        // finish only marks the activity to close, so the preference writes and startActivity
        // below still run.
        finish();

        AppPrefs.setUserTemporaryLocked(false);

        AppPrefs.setAuthSuccessful(true);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConfigLoaded() {
        Logger2.log(TAG, "On Config Loaded");
        AppConfig2.register(this, getSupportFragmentManager());

        navigateIfNeeded();
    }

    @Override
    public void onConfirmed() {
        // Called when the user confirms the change-device dialog, and logs out through both login
        // helpers.
        LogoutManager.logout(this, twitterLogin, googleLogin);
    }
}
