/*
 * Processes one FCM data payload that was scheduled as a job. On a background thread it parses the
 * JSON from the job extras into a CustomNotification, stores it through NotificationRepository,
 * and then branches on whether the app is in the foreground. In the foreground it hands the
 * notification to the running UI by a local broadcast with the action FCMUpdateUIReceiver checks
 * for. In the background it schedules a system notification itself and, for some notification
 * names, records completed offers and may show a share notification. The job is reported finished
 * from that same thread once processing ends.
 */
package com.melrolor.rewardscore.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.gson.Gson;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.Earnings;

import unnamed.AppForegroundTracker;
import unnamed.AppPrefs;
import unnamed.NotificationHelper2;
import unnamed.NotificationRepository;
import unnamed.StringResourceIds;
import unnamed.Logger2;
import unnamed.AppConfig2;

public class FCMJobService extends JobService {

    public static final String TAG =MyFirebaseMessagingService.class.getSimpleName();


    @Override
    public boolean onStartJob(JobParameters job) {

        Logger2.debug(TAG,"FCMJobService called");
        processNotification(job);
        // True tells the dispatcher that work continues elsewhere, so jobFinished must be called
        // later; the worker thread does this.
        return true;
    }

    public final void processNotification(JobParameters job){
        // Moves the parsing, the database insert and the notification work off the thread that
        // called onStartJob.
        Thread thread =new Thread(()->{

            Logger2.debug(TAG,"FCMJobService new thread started");

            Context context=getBaseContext();

            String notificationjsonString= job.getExtras().getString("key_custom_notification");

            Gson gson =new Gson();

            // A missing extra yields null here, and then only jobFinished runs.
            CustomNotification notification = gson.fromJson(notificationjsonString,CustomNotification.class);

            Logger2.debug(TAG,"FCM  Notification:"+notification);

                if(notification!=null) {


                    NotificationRepository repository = new NotificationRepository(context);

                    repository.getDao().insert(notification);


                    if (AppForegroundTracker.getInstance().isInForeground()) {

                        Intent intent = new Intent();

                        intent.setAction("com.melrolor.rewardscore.FCM_UPDATE_UI_ACTION");

                        Bundle  extras = new Bundle();

                        // Sent as a Serializable extra under the same key that FCMUpdateUIReceiver
                        // reads with getSerializableExtra.
                        extras.putSerializable("key_custom_notification", notification);

                        intent.putExtras(extras);

                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        Logger2.debug(TAG, "app in foreground");

                    } else {

                        NotificationHelper2.scheduleNotification(context,notification);

                        // The title and message are built once for any branch below that shows the
                        // share notification.
                        int coinsAmount = AppPrefs.getShareActivityCoinsAmount();

                        String title = context.getResources().getString(StringResourceIds.share_dialog_title);

                        String message = "Earn extra " + coinsAmount + " Coins. Share your activity to Facebook or Twitter";


                        // The name must be non-null, because switching on a null String throws
                        // NullPointerException.
                        switch (notification.getName()) {
                            case "coins_earned.completion":

                                Earnings earnData = notification.getEarnData();

                                if (earnData != null) {

                                    OfferOption earnOption = earnData.getEarnOption();


                                    if (earnOption != null) {
                                        if (earnData.getOffer_id() != null) {

                                            if (earnOption.isThirdPartyOption()) {
                                                if (!earnOption.isSDKOfferAvailable()) {

                                                    // Only an offer id that is present, on a third-party
                                                    // option with no SDK offer available, is recorded as
                                                    // completed.
                                                    AppPrefs.addCompletedNativeOfferId(earnData.getOffer_id());

                                                }
                                            }
                                        }
                                    }
                                }


                            // coins_earned.completion has no break, so control continues here; the
                            // name test then fails, and the else branch shows the share
                            // notification only when coins_amount exceeds SHARE_COINS_THRESHOLD.
                            case "payout_fulfilled":


                                // For payout_fulfilled itself, the share notification depends only
                                // on share availability, not on any amount.
                                if (notification.getName().equals("payout_fulfilled")) {
                                    if (AppPrefs.isShareActivityAvailable()) {
                                        NotificationHelper2.showShareNotification(context, title, message, notification);

                                    }
                                } else {
                                    Earnings earnings = notification.getEarnData();
                                    if (earnings != null) {
                                        if (earnings.getCoins_amount() > AppConfig2.SHARE_COINS_THRESHOLD) {
                                            if (AppPrefs.isShareActivityAvailable()) {
                                                NotificationHelper2.showShareNotification(context, title, message, notification);

                                            }
                                        }
                                    }
                                }
                                break;

                            // Commission earnings use the same threshold rule as completions; any
                            // other name gets only the scheduled notification.
                            case "coins_earned.commission":

                                Earnings earnCommissionData = notification.getEarnData();
                                if (earnCommissionData != null) {
                                    if (earnCommissionData.getCoins_amount() > AppConfig2.SHARE_COINS_THRESHOLD) {
                                        if (AppPrefs.isShareActivityAvailable()) {
                                            NotificationHelper2.showShareNotification(context, title, message, notification);

                                        }
                                    }
                                }
                        }
                        Logger2.debug(TAG, "app in background");

                    }
                }





                // False means the job is not rescheduled; this runs whether or not a notification
                // was parsed.
                jobFinished(job, false);
                Logger2.debug(TAG,"FCMJobService finished");


        });
        thread.start();

    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // False drops a job the system stops instead of retrying it; the worker thread is not
        // interrupted.
        return false;
    }


}
