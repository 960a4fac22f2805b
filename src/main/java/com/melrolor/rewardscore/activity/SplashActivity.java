/*
 * Splash screen that reads stored session flags once on creation and, on each resume, posts a
 * runnable that opens the next screen and finishes. The runnable is posted in onResume and removed
 * in onPause, so leaving the splash before it runs cancels navigation, and coming back posts it
 * again. Creation also runs startup initialisation, Facebook intent and dynamic-link handling, and
 * starts BreadCrumbService.
 */
package com.melrolor.rewardscore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.broadcastManagers.breadcrumbs.BreadCrumbService;

import unnamed.AppPrefs;
import unnamed.FacebookManager;
import unnamed.FirebaseHelper;
import unnamed.StartupInitializer;

/**
 * Shows the splash screen, then opens the main screen for a stored session or the login screen otherwise.
 */
public class SplashActivity extends Activity {

    public Runnable startRunnable;
    public Handler handler;


    public boolean sessionActive;
    public String savedToken = "";

    public boolean forceUpdate;

    //================ LifeCycle==================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initSession();
        startService(new Intent(getBaseContext(), BreadCrumbService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause, so handler and startRunnable are set here.
        handler.removeCallbacks(startRunnable);
    }


    @Override
    public void onResume() {
        super.onResume();
        handler = new Handler();
        startRunnable = new NavigateRunnable();
        handler.post(startRunnable);
    }


    public final void initSession() {
        // Read once; preference changes made while the splash is showing are not seen.
        savedToken = AppPrefs.getPreAuthKey();
        forceUpdate = AppPrefs.isUserTemporaryLocked();
        sessionActive = AppPrefs.isAuthSuccessful();


        StartupInitializer.initialize();

        FacebookManager.handleIntent(this, getIntent(), new FacebookManager.CompletionListener() {
            @Override
            public void onComplete() {
                MyApp.getInstance().getDataManager().trackIntent("Splash", getIntent());

            }
        });
        FirebaseHelper.handleDynamicLink(this, null);


    }

    public class NavigateRunnable implements Runnable {
        @Override
        public void run() {
            // The main screen needs all three: a non-empty pre-auth key, no temporary lock, and
            // the auth-successful flag. Any other case clears the key and opens login.
            if (!savedToken.isEmpty() && !forceUpdate && sessionActive) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            } else {
                AppPrefs.setPreAuthKey("");
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            }
            // Finishing keeps Back on the next screen from returning to the splash.
            finish();
        }
    }
}
