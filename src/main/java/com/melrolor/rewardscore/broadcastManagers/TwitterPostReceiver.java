/*
 * Reacts to broadcasts from the Twitter tweet composer. On upload success it looks up which kind
 * of share was started, as stored in AppPrefs. A basic share logs an analytics event and reports
 * the task complete to the server, whose response updates the user and is rebroadcast as an
 * extra_task_action intent; an activity share only logs an analytics event with source Twitter.
 * Any other action is handled as a failure, whose retry intent, if present, is only logged.
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.InhouseOfferResponse;

import unnamed.AnalyticsLogger;
import unnamed.ApiClient;
import unnamed.AppPrefs;
import unnamed.Logger2;
import unnamed.TwitterManager;

/**
 * def    : watches for updates for twitter posts, helpful to track twitter tweets
 */
public class TwitterPostReceiver extends BroadcastReceiver {

    /**
     * Log lines appear under the TwitterManager tag.
     */
    public static final String TAG = TwitterManager.class.getSimpleName();

    public TwitterPostReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "------twitter onReceive");
        if (intent != null) {
            // The constant is compared from the string side, so a null action reaches the else
            // branch instead of throwing.
            if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                String shareType = AppPrefs.getTwitterShareType();
                // An unrecognised share type skips both analytics and the server call but still
                // logs the tweet id below.
                switch (shareType) {
                    case "basic_share":
                        AnalyticsLogger.logEvent(context, 29);
                        // The tweet completes the Twitter share task; the main screen shows the
                        // option the server returns.
                        ApiClient.getInstance().completeOffer(context, 29, 1, new ApiClient.ResponseCallback<InhouseOfferResponse>() {
                            @Override
                            public void onResponse(InhouseOfferResponse response) {
                                // The broadcast passes option id 29 together with the offer option
                                // the server returned to whatever handles extra_task_action.
                                User.updateUserInstance(response.getUser());
                                context.sendBroadcast(new Intent("extra_task_action").putExtra("earn_option_id", 29)
                                        .putExtra("earn_option", response.getOfferOption()));
                            }

                            @Override
                            public void onError(String message) {
                                // A server failure is only logged; nothing is retried here.
                                Logger2.debug(TAG, "------twitter share not completed: " + message);
                            }
                        });
                        break;
                    case "activity_share":
                        AnalyticsLogger.logEventWithSource(context, 30, "Twitter");
                        break;
                }
                final Bundle arguments = intent.getExtras();
                if (arguments != null) {
                    // Bundle.getLong returns 0 when the tweet id extra is absent; the id is only
                    // logged.
                    final Long tweetId = arguments.getLong("EXTRA_TWEET_ID");
                    //Handle successful result.
                    Logger2.debug(TAG, "------twitter tweetId:" + tweetId);
                }
            } else {
                final Bundle arguments = intent.getExtras();
                if (arguments != null) {
                    // The retry intent is logged but never started.
                    final Intent retryIntent = arguments.getParcelable("EXTRA_RETRY_INTENT");
                    Logger2.debug(TAG, "------twitter retryIntent:" + retryIntent);
                }
            }
        }
    }
}
