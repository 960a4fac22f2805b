/*
 * Runs a started, unbound service that logs its start and stop and asks to be restarted; when the
 * app's task is removed it calls BreadCrumbAlarmManager.onDestroy with itself and then stops.
 */
package com.melrolor.rewardscore.broadcastManagers.breadcrumbs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.BreadCrumbAlarmManager;
import unnamed.Logger2;

public class BreadCrumbService extends Service {


    public static final String TAG=BreadCrumbService.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG,"Service Destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug(TAG,"Service Started");
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger2.info(TAG,"END");
        BreadCrumbAlarmManager.getInstance().onDestroy(this);
        stopSelf();
    }
}
