/*
 * Base class for the app's screens. On create it colours the navigation bar and builds an FCM
 * receiver. That receiver is registered for the FCM_UPDATE_UI_ACTION local broadcast only between
 * onResume and onPause, and the activity is attached to ActivityLifecycleHelper over the same
 * span. Ads work in a fixed order: createPendingRequest and initHelper must both have been called
 * before showAd does anything.
 */
package com.melrolor.rewardscore.activity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrolor.rewardscore.fcm.FCMUpdateUIReceiver;

import unnamed.ActivityHelper;
import unnamed.ActivityLifecycleHelper;
import unnamed.AppConfig2;
import unnamed.ColorResIds;
import unnamed.PendingRequest;
import unnamed.OffersFragment;
import unnamed.PrefKeyResolver;

public class BaseActivity extends AppCompatActivity implements ActivityHelper.Provider {

    public PendingRequest pendingRequest;

    public ActivityHelper helper;

    @Override
    public ActivityHelper getHelper() {
        return helper;
    }

    public FCMUpdateUIReceiver fcmReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNavigationBarColor();
        fcmReceiver = new FCMUpdateUIReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so broadcasts reach only
        // the activity currently in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver);
        ActivityLifecycleHelper.detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver, new IntentFilter("com.melrolor.rewardscore.FCM_UPDATE_UI_ACTION"));
        // Every screen of the app counts as in front, so a push goes to this receiver.
        ActivityLifecycleHelper.attach(this);
    }

    /**
     * The page in front that refreshes after coins are earned; only the main screen has pages.
     */
    public OffersFragment.OfferListener getActivePage() {
        return null;
    }

    public void showAd() {

        // Does nothing unless both createPendingRequest and initHelper have been called before.
        if (pendingRequest != null && helper != null) {

            helper.show(pendingRequest.build(), AppConfig2.DEFAULT_AD_TYPE);
        }
    }

    public void createPendingRequest(){

        pendingRequest = new PendingRequest();
    }

    public void initHelper() {

        helper = new ActivityHelper(this);
        helper.init();
    }

    public final void applyNavigationBarColor(){

        if (AppConfig2.NAV_BAR_COLOR_ENABLED){
            // setNavigationBarColor exists only from API 21, so the colour is applied only when
            // AppConfig2 enables it and the device is at that level or above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(PrefKeyResolver.resolveColor(ColorResIds.navigation_bar_color));
            }
        }
    }


}
