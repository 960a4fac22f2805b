/*
 * FDService is a JobService that runs one request through ApiClient.sendFraudCheck each time one
 * of its three tagged jobs fires: short foreground, short background or long. It labels the
 * request by which job fired and by whether the app is in the foreground. When the request replies
 * or fails, completeJob decides whether to cancel that recurring job and then reports the run
 * finished. The static schedule methods swap the two short jobs and store the start times and
 * attempt count in AppPrefs. completeJob later reads those values to decide when to cancel.
 */
package com.melrolor.rewardscore.helpers.fraudDetection;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.ApiClient;
import unnamed.Logger2;
import unnamed.AppUtils2;
import unnamed.BreadCrumbAlarmManager;
import unnamed.FdConfig;
import unnamed.AppForegroundTracker;

public class FDService extends JobService {
    public static final String TAG = FDService.class.getSimpleName();

    /**
     * The label is chosen in this order: the long tag gives "bgl", the short foreground tag gives
     * "fg", and any other tag follows the foreground state, giving "fg" or "bgs". For example, a
     * short background job that fires while the app is in front is labelled "fg". Both callbacks
     * end the job so the dispatcher is not left waiting.
     */
    public final void runFraudCheck(final JobParameters job) {
        final boolean isLongInterval = job.getTag().equals("com_cashoutrewards_long_interval_job");
        final boolean isShortForeground = job.getTag().equals("com_cashoutrewards_short_interval_fg_job");
        final boolean runType = AppForegroundTracker.getInstance().isInForeground();
        String placeholder = runType ? "fg" : "bgs";
        if (isLongInterval) {
            placeholder = "bgl";
        } else if (isShortForeground) {
            placeholder = "fg";
        }
        ApiClient.getInstance().sendFraudCheck(placeholder, new ApiClient.ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                FDService.finishJob(FDService.this, job);
            }

            @Override
            public void onError(String errorMessage) {
                FDService.finishJob(FDService.this, job);
            }
        });
    }

    /**
     * Only the short background and long tags can cancel their own job here; the short foreground
     * job just finishes. The long job's start time is only logged. Cancelling depends on the
     * attempt count alone: with a limit of 3, the stored counts 0 to 3 are each incremented, and
     * the run that reads 4 cancels.
     */
    public final void completeJob(JobParameters job) {
        Logger2.log(TAG, "FD Job completed : " + job.getTag());
        // decide when to cancel the job
        switch (job.getTag()) {
            case "com_cashoutrewards_short_interval_bg_job":
                long startTime = AppPrefs.getShortIntervalFdJobStartTime();
                long timeDiff = AppUtils2.currentTimeMillis() - startTime;
                Logger2.log(TAG, "Short Interval Background Job time difference: " + (int) (timeDiff / 1000));
                // The elapsed time is measured from the start time that scheduleBackgroundJob
                // stored, in milliseconds.
                if (timeDiff > FdConfig.SHORT_INTERVAL_MAX_TIME)
                    cancelJob(job.getTag());
                break;
            case "com_cashoutrewards_long_interval_job":
                startTime = AppPrefs.getLongIntervalFdJobStartTime();
                timeDiff = AppUtils2.currentTimeMillis() - startTime ;
                Logger2.log(TAG, "Long Interval Job time difference: " + (int) (timeDiff / 1000));
                int jobAttempts = AppPrefs.getLongIntervalFdJobTotalAttempts();
                Logger2.log(TAG, "Long Interval Job total Attempts: " + jobAttempts);
                if (jobAttempts > FdConfig.LONG_INTERVAL_MAX_ATTEMPTS)
                    cancelJob(job.getTag());
                else {
                    AppPrefs.incrementLongIntervalFdJobAttempts();
                }
                break;
        }
        // Passing false asks for no retry of this run. A job that was not cancelled stays
        // scheduled as a recurring job.
        jobFinished(job, false);
    }

    /**
     * A static bridge that lets the anonymous callbacks in runFraudCheck reach completeJob on this
     * service.
     */
    public static void finishJob(FDService service, JobParameters job) {
        service.completeJob(job);
    }

    /**
     * Returning true keeps the job open while the request runs; it closes only when completeJob
     * calls jobFinished.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger2.log(TAG, "FD Job triggered: " + jobParameters.getTag() + " " + getCurrentTime() + " Foreground: " + AppForegroundTracker.getInstance().isInForeground());
        runFraudCheck(jobParameters);
        // Answers whether onStartJob has done an asynchronous work or not
        return true;
    }

    /**
     * Returning false means a run stopped by the system is not retried.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger2.log(TAG, "FD Job onStopJob called : " + jobParameters.getTag());
        Logger2.log(TAG, "Current Time : " + getCurrentTime());
        return false;
    }

    public void cancelJob(String tag) {
        // A dispatcher is built on the application context for each cancel, and the job is
        // cancelled by its tag alone.
        GooglePlayDriver dispatcher = new GooglePlayDriver(getApplicationContext());
        FirebaseJobDispatcher dis = new FirebaseJobDispatcher(dispatcher);
        dis.cancel(tag);
        Logger2.log(TAG, "FD Job cancel called : " + tag);
    }

    /**
     * The app came to the front: the short background job stops, the short foreground job runs
     * every minute, and the long job runs every six hours, its start and attempts counted from now.
     */
    public static void scheduleForegroundJobs(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancel("com_cashoutrewards_short_interval_bg_job");
        schedule(dispatcher, "com_cashoutrewards_short_interval_fg_job", BreadCrumbAlarmManager.FG_INTERVAL);
        AppPrefs.setLongIntervalFdJobStartTime(AppUtils2.currentTimeMillis());
        AppPrefs.setLongIntervalFdJobTotalAttempts(0);
        schedule(dispatcher, "com_cashoutrewards_long_interval_job", BreadCrumbAlarmManager.BGL_PERIOD);
    }

    /**
     * The app left the front: the short foreground job stops, and the short background job runs
     * every three minutes from now until completeJob cancels it.
     */
    public static void scheduleBackgroundJob(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancel("com_cashoutrewards_short_interval_fg_job");
        // The start time is stored before scheduling, so completeJob's time check counts from this
        // call.
        AppPrefs.setShortIntervalFdJobStartTime(AppUtils2.currentTimeMillis());
        schedule(dispatcher, "com_cashoutrewards_short_interval_bg_job", BreadCrumbAlarmManager.BGS_INTERVAL);
    }

    /**
     * A recurring job whose runs are one period apart; it replaces a job pending under its tag.
     */
    private static void schedule(FirebaseJobDispatcher dispatcher, String tag, long period) {
        // The period is given in milliseconds and truncated to whole seconds. The start and end of
        // the execution window are the same, so a 180000 ms period gives a window of 180 to 180
        // seconds.
        int seconds = (int) (period / 1000);
        dispatcher.schedule(dispatcher.newJobBuilder().setService(FDService.class).setTag(tag)
                .setRecurring(true).setReplaceCurrent(true)
                .setTrigger(Trigger.executionWindow(seconds, seconds)).build());
    }

    /**
     * Formats the current moment in the default locale's date-time style; it is used only in log
     * lines.
     */
    public static String getCurrentTime() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        return dateFormat.format(date);
    }
}
