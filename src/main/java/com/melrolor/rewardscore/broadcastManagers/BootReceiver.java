/*
 * Reschedules the app's notification alarms after the device restarts, since alarms set through
 * AlarmManager do not survive a reboot. On boot it reads stored times from AppPrefs and hands each
 * still-pending one to NotificationAlarms: a repeating daily check-in alarm, a repeating daily
 * native-offer alarm and up to two one-shot same-day alarms. It then resets
 * BreadCrumbAlarmManager's alarms. The tag strings used here are the ones
 * TimerCompleteAlarmReceiver switches on when an alarm fires.
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.BreadCrumbAlarmManager;
import unnamed.Logger2;
import unnamed.NotificationAlarms;

/**
 * def    : Device booted receiver. The notification alarms are scheduled again here
 */
public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = BootReceiver.class.getSimpleName();

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "onReceive: " + intent);
        // Any other broadcast delivered here is ignored; only the boot-completed action triggers
        // rescheduling.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            //Check if the daily notification time is set
            long time = AppPrefs.getDailyCheckInAvailableTime();
            // A stored time of zero or less means no check-in is pending
            // (TimerCompleteAlarmReceiver writes 0 once its attempts run out), so nothing is
            // scheduled.
            if (time > 0) {
                //Adjust the time by the server time difference when needed
                if (!AppPrefs.isDailyCheckInSetByServer()) {
                    // A time not set by the server is shifted by the stored server offset; e.g. a
                    // stored time of 1,000,000 with a difference of 60,000 schedules the alarm at
                    // 940,000.
                    long diff = AppPrefs.getServerTimeDifference();
                    time = time - diff;
                }
                // Repeats every AlarmManager.INTERVAL_DAY; tag and request code 103 match the
                // cancel call in TimerCompleteAlarmReceiver, so both address the same alarm.
                NotificationAlarms.scheduleRepeating(context, time, AlarmManager.INTERVAL_DAY, "everyday_notification", 103);
            }

            //Check if the alarms for the native offer are set
            long nativeOfferEveryday = AppPrefs.getNativeOfferEverydayAlarmTime();
            // Only a future time is restored; a time already passed is skipped.
            if (nativeOfferEveryday > AppUtils2.currentTimeMillis()) {
                scheduleEveryDayNotification(context, nativeOfferEveryday);
            }
            if (AppPrefs.isNativeOfferSameDayAlarm()) {
                long now = AppUtils2.currentTimeMillis();
                long sameDayAlarm1 = AppPrefs.getNativeOfferSameDayAlarm1();
                long sameDayAlarm2 = AppPrefs.getNativeOfferSameDayAlarm2();
                // Each same-day alarm is restored only if it is still in the future, and each
                // keeps its own request code.
                if (sameDayAlarm1 > now) {
                    scheduleSameDayNotification(context, sameDayAlarm1, 106);
                }
                if (sameDayAlarm2 > now) {
                    scheduleSameDayNotification(context, sameDayAlarm2, 107);
                }
            }
            Logger2.info("BreadCrumbAlarmManager", "BOOT RECEIVER CALLED ");
            // Runs on every boot, whether or not any notification alarm above was restored.
            BreadCrumbAlarmManager.getInstance().resetBglAlarms(context);

        }
    }

    /**
     * A time outside daytime hours is replaced by the value AppUtils2.getEveningTime returns for
     * it before the daily repeating alarm is set under request code 108.
     */
    public final void scheduleEveryDayNotification(Context context, long time) {
        Logger2.debug(TAG, "NativeOffer EveryDay notification");
        //Fix if the alarm was scheduled during night
        if (!AppUtils2.isDaytimeHour(time)) {
            time = AppUtils2.getEveningTime(time);
            Logger2.debug(TAG, "NativeOffer EveryDay notification --need to update time");
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Logger2.debug(TAG, "NativeOffer EveryDay notification ---Alarm time: " + AppUtils2.formatCalendar(calendar));
        NotificationAlarms.scheduleRepeating(context, time, AlarmManager.INTERVAL_DAY, "native_offer_every_day_notification", 108);
    }

    /**
     * Being static, it needs no receiver instance; it sets a single non-repeating alarm with the
     * same-day tag and the caller's request code.
     */
    public static void scheduleSameDayNotification(Context context, long time, int requestCodeAlarm) {
        Logger2.debug(TAG, "NativeOffer SameDay notification: " + requestCodeAlarm);
        NotificationAlarms.scheduleOneShot(context, time, "native_offer_same_day_notification", requestCodeAlarm);
    }
}
