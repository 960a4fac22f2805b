package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.broadcastManagers.TimerCompleteAlarmReceiver;

/**
 * Reminder alarms. Each alarm is a broadcast to TimerCompleteAlarmReceiver with its tag in
 * Intent.EXTRA_TEXT; the request code tells alarms apart, so scheduling again replaces one.
 */
public class NotificationAlarms {

    public static final String TAG = "NotificationAlarms";

    public static PendingIntent buildIntent(Context context, String tag, int requestCode, int flags) {
        Intent intent = new Intent(context, TimerCompleteAlarmReceiver.class);
        intent.putExtra(Intent.EXTRA_TEXT, tag);
        return PendingIntent.getBroadcast(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * First at atMillis (wall clock), then every intervalMillis.
     */
    public static void scheduleRepeating(Context context, long atMillis, long intervalMillis, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildIntent(context, tag, requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, atMillis, intervalMillis, pendingIntent);
        Logger2.log(TAG, "Scheduled " + tag + " at " + atMillis + " every " + intervalMillis);
    }

    public static void scheduleDaily(Context context, long atMillis, long intervalMillis, String tag, int requestCode) {
        scheduleRepeating(context, atMillis, intervalMillis, tag, requestCode);
    }

    public static void scheduleOneShot(Context context, long atMillis, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildIntent(context, tag, requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent);
        Logger2.log(TAG, "Scheduled " + tag + " at " + atMillis);
    }

    public static void cancelNotification(Context context, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildIntent(context, tag, requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
