// Stand-in for com.firebase.jobdispatcher.JobService (Firebase JobDispatcher, which no registry
// serves): the base of the app's job services. GooglePlayDriver runs a due job through runJob,
// which creates the service on the application context, calls onCreate and onStartJob on the main
// thread, and ends it (onDestroy) when the job is finished: at once if onStartJob returns false,
// else when the service calls jobFinished, from any thread.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    private GooglePlayDriver driver;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (driver != null) {
            driver.onJobFinished((Job) job, needsReschedule);
        }
        new Handler(Looper.getMainLooper()).post(this::onDestroy);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void runJob(Context context, Job job, GooglePlayDriver driver) {
        JobService service;
        try {
            service = job.getServiceClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create job service " + job.getService(), e);
        }
        service.attachBaseContext(context);
        service.driver = driver;
        service.onCreate();
        if (!service.onStartJob(job)) {
            service.jobFinished(job, false);
        }
    }
}
