/*
 * Receives the update_ui_action broadcast sent after a daily check-in alarm and, when the
 * daily-bonus extra is true and the receiver holds a MainActivity, calls its openOfferById(1).
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.activity.MainActivity;

import unnamed.Logger2;
import unnamed.NotificationAlarms;

/**
 * def    : Provides need update for MainActivity UI from notifications
 */
public class UpdateUIReceiver extends BroadcastReceiver {
    public static final String TAG = NotificationAlarms.class.getSimpleName();

    /**
     * Null when built with the no-argument constructor, in which case onReceive does nothing.
     */
    public Activity activity;

    public UpdateUIReceiver(){

    }

    public UpdateUIReceiver(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("update_ui_action".equals(intent.getAction())) {
            boolean isUpdateDailyBonus = intent.getBooleanExtra("update_daily_bonus_ui", false);
            if (isUpdateDailyBonus){
                // The instanceof check also rejects null, so only a MainActivity reference passes.
                if (activity != null && activity instanceof MainActivity ) {
                    ((MainActivity) activity).openOfferById(1);
                    Logger2.debug(TAG, "Update daily bonus");
                }
            }
        }
    }
}
