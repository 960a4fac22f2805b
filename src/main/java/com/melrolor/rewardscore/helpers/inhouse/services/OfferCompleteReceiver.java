/*
 * OfferCompleteReceiver is a broadcast receiver that passes a serialized OfferOption to the
 * MainActivity it was built with, through showOffer. It does so only for the "extra_task_action"
 * action with earn_option_id 29. An instance made with the no-argument constructor has a null
 * activity and ignores every broadcast.
 */
package com.melrolor.rewardscore.helpers.inhouse.services;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.OfferOption;

import unnamed.Logger2;

public class OfferCompleteReceiver extends BroadcastReceiver {
    public static final String TAG = OfferCompleteReceiver.class.getSimpleName();

    public Activity activity;

    public OfferCompleteReceiver(Activity activity) {
        this.activity = activity;
    }

    public OfferCompleteReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "OfferCompleteReceiver onReceive called");
        // A null action is checked first so that the equals call below cannot throw.
        if (intent.getAction() == null) {
            return;
        }

        // check the intent action
        if (intent.getAction().equals("extra_task_action")) {
            // get the earn option id
            int earnOptionId = intent.getIntExtra("earn_option_id", -1);
            OfferOption earnOption = (OfferOption) intent.getSerializableExtra("earn_option");
            // check the current activity is the main activity
            if (activity != null && activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (earnOptionId == 29) {
                    mainActivity.showOffer(earnOption);
                }
            }
        }
    }
}
