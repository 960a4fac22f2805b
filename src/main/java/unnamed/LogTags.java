package unnamed;

import android.app.AlarmManager;
import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the native-offer notifications: two one-shot alarms on the first day (request codes
 * 106 and 107) and a daily alarm (108) that TimerCompleteAlarmReceiver limits to three attempts.
 * Its TAG names the notification log lines.
 */
public class LogTags {

    public static final String TAG = "NotificationScheduler";

    public static final String DEFAULT_TAG = "RewardsCore";

    public static final String SAME_DAY = "native_offer_same_day_notification";

    public static final String EVERY_DAY = "native_offer_every_day_notification";

    /**
     * Sets the two same-day alarms, one and four hours from now, the first time it runs. Once both
     * have passed, the flag that has BootReceiver set them again is cleared.
     */
    public static void initialize(Context context) {
        long now = AppUtils2.currentTimeMillis();
        if (AppPrefs.isNativeOfferSameDayAlarm() && AppPrefs.getNativeOfferSameDayAlarm2() < now) {
            AppPrefs.setNativeOfferSameDayAlarm(false);
        } else if (AppPrefs.getNativeOfferSameDayAlarm1() == 0) {
            long first = now + TimeUnit.HOURS.toMillis(1);
            long second = now + TimeUnit.HOURS.toMillis(4);
            AppPrefs.setNativeOfferSameDayAlarm1(first);
            AppPrefs.setNativeOfferSameDayAlarm2(second);
            AppPrefs.setNativeOfferSameDayAlarm(true);
            NotificationAlarms.scheduleOneShot(context, first, SAME_DAY, 106);
            NotificationAlarms.scheduleOneShot(context, second, SAME_DAY, 107);
        }
    }

    /**
     * Sets the daily alarm a day from now, moved to the evening when that falls outside daytime
     * hours, unless one is set already or its three attempts are used up.
     */
    public static void register(Context context) {
        if (AppPrefs.getNativeOfferEverydayAlarmTime() == 0 && AppPrefs.getNativeOfferNotificationTotalAttempts() < 3) {
            long time = AppUtils2.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
            if (!AppUtils2.isDaytimeHour(time)) {
                time = AppUtils2.getEveningTime(time);
            }
            AppPrefs.setNativeOfferEverydayAlarmTime(time);
            NotificationAlarms.scheduleRepeating(context, time, AlarmManager.INTERVAL_DAY, EVERY_DAY, 108);
        }
    }

    public static void cancelSameDayNotification(Context context) {
        NotificationAlarms.cancelNotification(context, SAME_DAY, 106);
        NotificationAlarms.cancelNotification(context, SAME_DAY, 107);
        AppPrefs.setNativeOfferSameDayAlarm(false);
    }

    public static void cancelEveryDayNotification(Context context) {
        NotificationAlarms.cancelNotification(context, EVERY_DAY, 108);
        AppPrefs.setNativeOfferEverydayAlarmTime(0);
    }
}
