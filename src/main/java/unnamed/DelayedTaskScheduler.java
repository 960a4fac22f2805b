/*
 * Schedules one delayed tracking call. postTask posts a Runnable that passes the task name to the
 * app data manager's track after five seconds. replaceTask first cancels the Runnable last stored
 * in the shared static fields.
 */
package unnamed;

import android.os.Handler;

import com.melrolor.rewardscore.MyApp;

public class DelayedTaskScheduler {

    public static Handler handler;
    public static Runnable pendingTask;

    public static void cancelPending() {
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }

    public static void replaceTask(String newTask) {
        cancelPending();
        postTask(newTask);
    }

    public static void postTask(final String taskName) {
        // Each post makes a new Handler on the calling thread's Looper and overwrites both static
        // fields, so cancelPending can only reach the latest post.
        handler = new Handler();
        pendingTask = new Runnable() {
            @Override
            public void run() {
                MyApp.getInstance()
                        .getDataManager()
                        .track(taskName);
            }
        };
        handler.postDelayed(pendingTask, 5 * 1000);
    }

}
