/*
 * Schedules typed breadcrumb records around the app's lifecycle and sends them through ApiClient,
 * together with any stored in preferences. In the foreground a Timer makes an "fg" crumb every
 * minute. On pause ten "bgs" alarms are set three minutes apart. A rolling series of "bgl" alarms
 * six hours apart is kept ahead, with its final alarm time stored in preferences. onResume,
 * onPause and onDestroy switch between these modes, and the shared instance holds the timer and
 * the sending and bgsAlarmsSet flags.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.melrolor.rewardscore.broadcastManagers.breadcrumbs.BreadCrumbBglReceiver;
import com.melrolor.rewardscore.broadcastManagers.breadcrumbs.BreadCrumbBgsReceiver;
import com.melrolor.rewardscore.helpers.fraudDetection.FDService;
import com.melrolor.rewardscore.models.BreadCrumb;
import com.melrolor.rewardscore.models.User;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BreadCrumbAlarmManager {

    public static final long BGL_PERIOD = TimeUnit.HOURS.toMillis(6); //4 per day

    public static final long BGS_INTERVAL = TimeUnit.MINUTES.toMillis(3); //Every 3 min after fg pause(total 30min)

    public static final long FG_INTERVAL = TimeUnit.MINUTES.toMillis(1);//Every minute

    private static final String TAG = "BreadCrumbAlarmManager";

    /**
     * Non-null only while foreground scheduling runs; cancelTimer sets it back to null so a later
     * start builds a new Timer.
     */
    public Timer timer;

    /**
     * True while a batch is in flight; crumbs that arrive meanwhile are stored instead of sent.
     */
    public boolean sending = false;

    /**
     * Stops initBgsAlarms from setting the bgs series again until cancelBgsAlarms clears it.
     */
    public boolean bgsAlarmsSet = false;

    public static BreadCrumbAlarmManager instance;

    /**
     * Created on first call and kept in a static field, so all lifecycle calls share one timer and
     * one set of flags.
     */
    public static BreadCrumbAlarmManager getInstance() {
        if (instance == null) {
            instance = new BreadCrumbAlarmManager();
        }
        return instance;
    }

    public void onResume(final Context context) {
        Logger2.log(TAG , "onResume called");
        //if alarms were set before onResume cancel them
        cancelBgsAlarms(context);
        // Login is checked after the cancel, so a logged-out resume still clears the bgs alarms
        // but starts nothing.
        if (User.isLoggedIn()) {
            startForegroundTimer(context);
            rescheduleBgl(context);
            FDService.scheduleForegroundJobs(context);
        }
    }

    public void onPause(final Context context) {
        Logger2.log(TAG , "OnPause called");
        // Cancel Fg timer we are going to initiate BgsAlarms
        cancelTimer();
        if (User.isLoggedIn()) {
            // Returns early if the series is already set, so repeated pauses don't move the
            // 30-minute window.
            initBgsAlarms(context);
            FDService.scheduleBackgroundJob(context);
        }
    }

    public void onDestroy(final Context context) {
        Logger2.log(TAG , "onDestroy called");
        cancelTimer();
        if (User.isLoggedIn())
            initBgsAlarms(context);
    }

    public final void rescheduleBgl(final Context context) {
        long lastSetAlarmTime = AppPrefs.getBglFinalAttemptTime();
        // While the stored final attempt is still ahead, only the series is extended past it;
        // otherwise a fresh series of 28 starts from now. Example: at time T with no final attempt
        // ahead, alarms go at T+6h through T+168h, and T+168h is stored.
        if (lastSetAlarmTime > System.currentTimeMillis()) {
            int pendingBglCount = pendingBglCount();
            // The count is zero or less when the final attempt is already 28 or more periods
            // ahead, and then nothing is added.
            if (pendingBglCount > 0) {
                setBglAlarms(context, pendingBglCount, lastSetAlarmTime);
            }
        } else {
            saveCurrentBglTime();
            setBglAlarms(context, 28, getStoredBglTime());
        }
    }

    /**
     * The stored final attempt time is kept, so a later rescheduleBgl with that time still ahead
     * schedules only alarms after it.
     */
    public void cancelAll(final Context context) {
        cancelTimer();
        cancelBgsAlarms(context);
        cancelBglAlarms(context);
    }

    /*
     * Calculate how many alarms left
     * if new alarm/old alarms didn't expire we need to fill the remaining alarms
     */
    public final int pendingBglCount() {
        long lastAttemptTime = AppPrefs.getBglFinalAttemptTime();
        if (lastAttemptTime <= 0)
            return 0;
        long now = System.currentTimeMillis();
        // Counts how many slots of the 28-period series ending at the final attempt already lie in
        // the past; the division truncates. Example: a final attempt 10.5 periods ahead gives
        // 17.5, so 17, and setBglAlarms then adds 17 alarms after it, which leaves the new final
        // attempt 27.5 periods ahead.
        return (int) ((now + 28 * BGL_PERIOD - lastAttemptTime) / BGL_PERIOD);
    }

    /**
     * Start of the last fresh series, written only by saveCurrentBglTime.
     */
    public final long getStoredBglTime() {
        return AppPrefs.getBcTimeStamp();
    }

    public final void saveCurrentBglTime() {
        AppPrefs.setBcTimeStamp(System.currentTimeMillis());
    }

    /**
     * RTC_WAKEUP takes the trigger as wall-clock milliseconds and wakes the device; from KitKat
     * on, exact timing has to be asked for explicitly.
     */
    public final void scheduleAlarm(Context context, PendingIntent alarmIntent, long triggerTime) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Wakes up the device in Doze Mode
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerTime, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
        }
    }


    /**
     * Restores the bgl alarms still due without changing the stored final attempt or cancelling
     * anything first.
     */
    public void resetBglAlarms(Context context) {
        long startFrom = AppPrefs.getBglFinalAttemptTime();
        int index = 28;
        // Walks back one period at a time from the final attempt and re-registers only times not
        // yet past, with the codes setBglAlarms gives those times. Example: a final attempt 2.5
        // periods ahead re-registers three alarms.
        while (index>0 && startFrom >= System.currentTimeMillis()){
            PendingIntent bglIntent = buildBglIntent(context, startFrom, bglRequestCode(startFrom));
            scheduleAlarm(context, bglIntent, startFrom);
            Logger2.log(TAG, "Alarm is reset for : index " + index + " " + new Timestamp(startFrom));
            startFrom = startFrom - BGL_PERIOD;
            index--;
        }
    }


    /**
     * All ten times count from this call, so the series covers the 30 minutes after it; codes 801
     * to 810 are the ones cancelBgsAlarms cancels.
     */
    public final void initBgsAlarms(final Context context) {
        Logger2.log(TAG, "initBgsAlarms START: ===================");
        if (bgsAlarmsSet) return;
        // init alarms when a only user onPause called
        //Set alarms without expiring previous ones
            for (int index = 1; index <= 10; index++) {
                final long time = System.currentTimeMillis() + index * BGS_INTERVAL;
                PendingIntent bgsIntent = buildBgsIntent(context, time, 800 + index);
                scheduleAlarm(context, bgsIntent, time);
                Logger2.log(TAG, "Bgs Alarm Set For: " + new Timestamp(time));
            }
        bgsAlarmsSet = true;
        Logger2.log(TAG, "initBgsAlarms END: ===================");
    }

    /**
     * Alarms go at startAsTime plus one up to attemptCount periods, so none lands on startAsTime
     * itself; a count of zero or less sets nothing and leaves the stored final time as is.
     */
    public final void setBglAlarms(Context context, int attemptCount, long startAsTime) {
        Logger2.log(TAG, "setBglAlarm START: ======================================");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int i = 1; i <= attemptCount; i++) {
            long time = startAsTime + i * BGL_PERIOD;
            //Setting the last attempt time in prefs for future references
            if(i == attemptCount) {
                // Stored before the last alarm is set; rescheduleBgl, pendingBglCount and
                // resetBglAlarms read it later.
                AppPrefs.setBglFinalAttemptTime(time);
            }
            PendingIntent pendingIntent = buildBglIntent(context, time, bglRequestCode(time));
            // Cancelling first clears any alarm already held under the same request code, and
            // codes repeat every 28 periods.
            alarmMgr.cancel(pendingIntent);
            scheduleAlarm(context, pendingIntent, time);
            Logger2.log(TAG, "Bgl Alarm is set for : index " + i + " " + new Timestamp(time));
        }
        Logger2.log(TAG, "setBglAlarm END: ======================================");
    }

    // Any 28 consecutive alarm times one period apart map to distinct codes from 401 to 428.
    private int bglRequestCode(long time) {
        // Example: a time exactly 30 periods after the epoch gives 30 % 28 = 2, so code 403.
        return 401 + (int) ((time / BGL_PERIOD) % 28);
    }

    public final void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer takes no new tasks, so the reference is dropped for
            // startForegroundTimer to make a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    public final void cancelBgsAlarms(final Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int index = 1; index <= 10; index++) {
            PendingIntent bgsIntent = bgsReceiverIntent(context, 800 + index);
            alarmMgr.cancel(bgsIntent);
        }
        if (bgsAlarmsSet) {
            bgsAlarmsSet = false;
            Logger2.log(TAG, "Bgs canceled");
        }
    }

    public final void cancelBglAlarms(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int index = 28; index > 0; index--) {
            PendingIntent bglIntent = bglReceiverIntent(context, 400 + index);
            alarmMgr.cancel(bglIntent);
        }
        Logger2.log(TAG, "All Bgl Alarms canceled");
    }

    public final void startForegroundTimer(final Context context) {
        if (timer == null)
            timer = new Timer();
        // The first crumb goes out at once, then one each minute on the Timer's own thread; each
        // call adds another repeating task to the current timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BreadCrumb crumb = new BreadCrumb(toSeconds(System.currentTimeMillis()), "fg");
                sendBreadCrumb(context, crumb);
            }
        }, 0, FG_INTERVAL);
    }

    //Receivers
    public PendingIntent bglReceiverIntent(Context context, int reqCode) {
        // Same receiver class and request code as buildBglIntent but no extra; PendingIntent
        // matching ignores extras, so this finds the scheduled one for cancelling.
        Intent intent = new Intent(context, BreadCrumbBglReceiver.class);
        return PendingIntent.getBroadcast(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent bgsReceiverIntent(Context context, int reqCode) {
        // Bgs counterpart, used only by cancelBgsAlarms.
        Intent intent = new Intent(context, BreadCrumbBgsReceiver.class);
        return PendingIntent.getBroadcast(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    //Intents
    public PendingIntent buildBglIntent(Context context, long timeStamp, int requestCode) {
        // The crumb carries the scheduled trigger time in whole seconds, not the time it is
        // delivered.
        BreadCrumb crumb = new BreadCrumb(toSeconds(timeStamp), "bgl");
        Gson gson = new Gson();
        String json = gson.toJson(crumb, BreadCrumb.class);
        Intent bglIntent = new Intent(context, BreadCrumbBglReceiver.class);
        bglIntent.putExtra("bgl", json);
        // FLAG_UPDATE_CURRENT replaces the extra of an existing PendingIntent with this code, so
        // the crumb holds the latest scheduled time.
        return PendingIntent.getBroadcast(context, (int) requestCode, bglIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent buildBgsIntent(Context context, long timeStamp, int requestCode) {
        BreadCrumb crumb = new BreadCrumb(toSeconds(timeStamp), "bgs");
        Gson gson = new Gson();
        String json = gson.toJson(crumb);
        Intent intent = new Intent(context, BreadCrumbBgsReceiver.class);
        intent.putExtra("bgs", json);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final long toSeconds(long miliis) {
        // Truncates; for example, 1999 ms becomes 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(miliis);
    }


    /**
     * Sends a breadcrumb together with the stored ones, or stores it when it can't be sent now.
     *
     * @param context context used for the network check
     * @param crumb breadcrumb to send
     */
    public synchronized void sendBreadCrumb(final Context context, final BreadCrumb crumb) {
        // A logged-out call is reported, and the crumb is dropped, not stored.
        if (!User.isLoggedIn()) {
            ErrorLogger.setCustomKey("breadcrumb_type", crumb.getType());
            ErrorLogger.report(new IllegalArgumentException("Send Breadcrumb call is prevented because user is not logged in!"));
            return;
        }
         // The method is synchronized, but sending is cleared only in the callbacks, so a crumb
         // that comes before then is stored and goes out with a later batch.
         if (AppUtils2.isNetworkConnected(context) && !sending) {
            final ArrayList<BreadCrumb> pendingCrumbs = new ArrayList<>();
            // The batch holds the new crumb first, then the stored ones as read at this moment.
            pendingCrumbs.add(crumb);
            final ArrayList<BreadCrumb> storedBreadCrumbs = AppPrefs.getBreadCrumbs();
            if (!storedBreadCrumbs.isEmpty()) {
                pendingCrumbs.addAll(storedBreadCrumbs);
            }
            sending = true;
            ApiClient.getInstance().sendBreadCrumbs(pendingCrumbs, new ApiClient.ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    // Only stored crumbs that were in this batch are removed, matched by timestamp
                    // and type; ones stored during the send wait for the next batch.
                    for (BreadCrumb savedCrumb : storedBreadCrumbs) {
                        AppPrefs.removeBreadCrumb(savedCrumb.getTimeStamp(), savedCrumb.getType());
                    }
                    sending = false;
                }

                @Override
                public void onError(String errorCode) {
                    //Saving crumbs in disk because of the error
                    AppPrefs.saveBreadCrumb(crumb);
                    // Only the new crumb is saved on error; the stored ones were never removed, so
                    // they go out again with the next batch.
                    sending = false;
                }
            });
        } else {
            //Saving crumb in disk to send it later
            AppPrefs.saveBreadCrumb(crumb);
        }

    }


}
