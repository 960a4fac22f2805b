/*
 * Handles alarm broadcasts by reading the tag stored in the intent's EXTRA_TEXT and branching on
 * it. The same-day and every-day native-offer tags require a logged-in user and may then queue a
 * NotificationJobService job through Firebase JobDispatcher. The daily check-in tag shows a
 * notification, broadcasts a UI-update intent and advances its attempt counter and next check-in
 * time in AppPrefs. The user-restricted tag shows a notification that opens LoginActivity. The
 * check-in and every-day native-offer branches cancel their alarms after 7 and 3 attempts
 * respectively.
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.helpers.notification.NotificationJobService;
import com.melrolor.rewardscore.models.User;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ErrorLogger;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.NotificationAlarms;
import unnamed.NotificationHelper2;
import unnamed.StringResourceIds;

/**
 * def    : Receives system.alarm intent when alarm time is complete,
 * The notification is shown or job dispatcher is set based on the reason for the complete timer
 * Daily Notification and native offer notification is some of the reason for this receiver.
 * Reason for this receiver is specified as a tag in the extra TEXT param of the intent
 */
public class TimerCompleteAlarmReceiver extends BroadcastReceiver {

    /**
     * Log lines appear under the NotificationAlarms class name, not this receiver's.
     */
    public static final String TAG = NotificationAlarms.class.getSimpleName();

    public TimerCompleteAlarmReceiver() {
    }

    /**
     * Does nothing when no user is stored; otherwise queues a job for NotificationJobService
     * carrying the user id as a string extra under user_id.
     */
    public final void scheduleFyberJob(Context context) {
        //Check if a user is logged in
        User user = AppPrefs.getUser();
        if (user != null) {
            FirebaseJobDispatcher mDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(user.getId()));

            //schedule the notification
            Job.Builder builder = mDispatcher.newJobBuilder();
            builder.setService(NotificationJobService.class);
            builder.setTag("native_fyber_service");
            builder.setExtras(bundle);
            Job mJob = builder.build();
            Logger2.debug(TAG, "Fyber native_fyber_service");
            mDispatcher.schedule(mJob);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //there has been a system alarm, now check the reason for the alarm
        String tag = intent.getStringExtra(Intent.EXTRA_TEXT);
        Logger2.debug(TAG, "tag " + tag);
        // Tags not listed here fall through without any action.
        switch (tag) {
            case "native_offer_same_day_notification": {
                Logger2.debug(LogTags.TAG, "Alarm triggered: TAG_NATIVE_OFFER_SAME_DAY_NOTIFICATION");
                //Check if a user is logged in
                if (!User.isLoggedIn()) {
                    LogTags.cancelSameDayNotification(context);
                    ErrorLogger.logException(new IllegalArgumentException("Create same day native offer notification is prevented because user is not logged in!"));
                    return;
                }
                scheduleFyberJob(context);
                break;
            }
            case "everyday_notification": {
                // Stored counts 0 through 6 run this branch, so the notification shows attempt
                // numbers 1 to 7, and the eighth firing, with a count of 7, cancels the alarm
                // instead.
                int maximumAttempts = 7;
                int attempt = AppPrefs.getDailyCheckInAttempts();

                Logger2.debug(LogTags.TAG, "Alarm triggered: TAG_DAILY_SCHEDULE");
                Logger2.debug(LogTags.TAG, "Total Attempts: " + attempt);

                if (attempt < maximumAttempts) {
                    // The notification depends on the daily-notification preference, but the UI
                    // broadcast, counter and next time below are updated either way.
                    if (AppPrefs.isNotificationDaily()) {
                        NotificationHelper2.showDailyNotification(
                                context, context.getString(StringResourceIds.daily_check_in_available_title),
                                context.getString(StringResourceIds.daily_check_in_available_message),
                                attempt + 1);
                    }
                    // The action and boolean extra are exactly what UpdateUIReceiver checks before
                    // refreshing the daily bonus on MainActivity.
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("update_ui_action");
                    Bundle extras = new Bundle();
                    extras.putBoolean("update_daily_bonus_ui", true);
                    updateIntent.putExtras(extras);
                    context.sendBroadcast(updateIntent);
                    AppPrefs.incrementDailyCheckInAttempts();
                    //Also update the next time of check-in
                    long nextAlarmTime = AppUtils2.currentTimeMillis() + 86400000L;
                    AppPrefs.setDailyCheckInAvailableTime(nextAlarmTime);
                    AppPrefs.setDailyCheckInSetByServer(false);
                    Logger2.debug(TAG, "System time: " + AppUtils2.currentTimeMillis());
                    Logger2.debug(TAG, "Server Time diff: " + AppPrefs.getServerTimeDifference());
                    Logger2.debug(TAG, "Next Check In Time: " + nextAlarmTime);
                    Logger2.debug(TAG, "Next Check In Alarm Time: " + AppUtils2.formatCountdown((nextAlarmTime - AppPrefs.getServerTimeDifference()) / 1000));

                } else {
                    // After the limit the repeating alarm is cancelled with the same tag and code
                    // 103 used to schedule it, and the stored time becomes 0 so BootReceiver will
                    // not restore it.
                    NotificationAlarms.cancelNotification(context, "everyday_notification", 103);
                    AppPrefs.setDailyCheckInAvailableTime(0);
                }
                break;
            }
            case "native_offer_every_day_notification": {
                // Stored counts 0, 1 and 2 proceed; the fourth firing, with a count of 3, cancels
                // the every-day alarm.
                int maximumAttempts = 3;
                int attemptCount = AppPrefs.getNativeOfferNotificationTotalAttempts();
                Logger2.debug(LogTags.TAG, "Alarm triggered: TAG_NATIVE_OFFER_EVERY_DAY_NOTIFICATION");
                Logger2.debug(LogTags.TAG, "Total Attempts: " + attemptCount);

                //Check if a user is logged in
                if (!User.isLoggedIn()){
                    // A logged-out user stops the every-day alarm entirely, and the counter is
                    // left unchanged.
                    LogTags.cancelEveryDayNotification(context);
                    ErrorLogger.logException(new IllegalArgumentException("Create every day native offer notification is prevented because user is not logged in!"));
                    return;
                }
                if (attemptCount < maximumAttempts) {
                    if (AppPrefs.isNotificationDaily()) {
                        scheduleFyberJob(context);
                    }
                    // The counter advances and the next time moves forward a day even when the
                    // preference is off and no job is queued.
                    AppPrefs.incrementNativeOfferNotificationAttempts();
                    //Next attempt is after 24 hours
                    AppPrefs.setNativeOfferEverydayAlarmTime(AppUtils2.currentTimeMillis() + 86400000L);
                } else {
                    LogTags.cancelEveryDayNotification(context);
                }
                break;
            }
            case "user_restricted": {
                String title = context.getString(StringResourceIds.access_available_title);
                String message = context.getString(StringResourceIds.access_available_message);
                // No login check is made here; the notification's intent opens LoginActivity.
                NotificationHelper2.showIntentNotification(context, new Intent(context, LoginActivity.class), title, message);
                break;
            }
        }
    }

}
