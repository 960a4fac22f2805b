// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (Firebase JobDispatcher, which no
// registry serves). Instead of Google Play services it schedules on the main looper: each job runs
// when its trigger window opens (JobService.runJob creates the service and calls onStartJob); a
// recurring job, or one finished with needsReschedule, is run again after the same delay until it
// is cancelled. A job with the tag of a pending one replaces it only with setReplaceCurrent(true).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {
    private static final Map<String, Job> scheduled = new HashMap<>();
    private static final Map<String, Runnable> pending = new HashMap<>();
    private static Handler handler;

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public synchronized int schedule(Job job) {
        synchronized (scheduled) {
            if (scheduled.containsKey(job.getTag()) && !job.shouldReplaceCurrent()) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
            removePending(job.getTag());
            scheduled.put(job.getTag(), job);
            post(job);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    private void post(final Job job) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (scheduled) {
                    if (pending.get(job.getTag()) != this) {
                        return;
                    }
                    pending.remove(job.getTag());
                }
                JobService.runJob(context, job, GooglePlayDriver.this);
            }
        };
        pending.put(job.getTag(), run);
        handler().postDelayed(run, job.getTrigger().getWindowStart() * 1000L);
    }

    /** Called by JobService.jobFinished, from any thread. */
    void onJobFinished(Job job, boolean needsReschedule) {
        synchronized (scheduled) {
            if (scheduled.get(job.getTag()) != job) {
                return; // cancelled or replaced meanwhile
            }
            if (needsReschedule || job.isRecurring()) {
                post(job);
            } else {
                scheduled.remove(job.getTag());
            }
        }
    }

    private void removePending(String tag) {
        Runnable run = pending.remove(tag);
        if (run != null) {
            handler().removeCallbacks(run);
        }
    }

    @Override
    public int cancel(String tag) {
        synchronized (scheduled) {
            scheduled.remove(tag);
            removePending(tag);
        }
        return 0;
    }

    @Override
    public int cancelAll() {
        synchronized (scheduled) {
            for (String tag : new HashMap<>(scheduled).keySet()) {
                cancel(tag);
            }
        }
        return 0;
    }
}
