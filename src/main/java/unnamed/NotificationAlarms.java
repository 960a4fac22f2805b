package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.broadcastManagers.TimerCompleteAlarmReceiver;

/**
 * Sets and cancels the notification alarms. Each alarm is a broadcast to TimerCompleteAlarmReceiver
 * carrying its tag in Intent.EXTRA_TEXT; the request code tells alarms with the same tag apart.
 */
public class NotificationAlarms {

    public static final String TAG = NotificationAlarms.class.getSimpleName();

    public static PendingIntent buildAlarmIntent(Context context, String tag, int requestCode) {
        Intent intent = new Intent(context, TimerCompleteAlarmReceiver.class);
        intent.putExtra(Intent.EXTRA_TEXT, tag);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Fires first at the given time, then every interval, until cancelled.
     */
    public static void scheduleRepeating(Context context, long time, long interval, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, buildAlarmIntent(context, tag, requestCode));
        Logger2.log(TAG, "Repeating alarm " + tag + " (" + requestCode + ") at " + time);
    }

    public static void scheduleOneShot(Context context, long time, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, buildAlarmIntent(context, tag, requestCode));
        Logger2.log(TAG, "One-shot alarm " + tag + " (" + requestCode + ") at " + time);
    }

    public static void cancelNotification(Context context, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildAlarmIntent(context, tag, requestCode);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        Logger2.log(TAG, "Alarm cancelled " + tag + " (" + requestCode + ")");
    }
}
