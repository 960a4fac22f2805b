/*
 * Receives a broadcast carrying a JSON-encoded BreadCrumb in one of two extras, parses it with
 * Gson, hands it to the BreadCrumbAlarmManager singleton for sending, then logs its type and time.
 */
package com.melrolor.rewardscore.broadcastManagers.breadcrumbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.melrolor.rewardscore.models.BreadCrumb;

import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

import unnamed.BreadCrumbAlarmManager;
import unnamed.Logger2;

public class BaseBreadCrumbReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {

        Gson gson = new Gson();
        BreadCrumb breadCrumb = null;
        if (intent.hasExtra("bgl")) {
            breadCrumb =
                        gson.fromJson(intent.getStringExtra("bgl"),
                                BreadCrumb.class);

        }

        // Read second, so when both extras are present this breadcrumb replaces the one parsed
        // above.
        if (intent.hasExtra("bgs")) {

            breadCrumb =
                        gson.fromJson(intent.getStringExtra("bgs"), BreadCrumb.class);


        }

        if (breadCrumb != null) {

            BreadCrumbAlarmManager.getInstance().sendBreadCrumb(context, breadCrumb);

            // The breadcrumb's timestamp is treated as seconds; a value of 1 becomes 1000 ms for
            // the Timestamp.
            Logger2.debug("BaseBreadCrumbReceiver", "Bread crumb: " + breadCrumb.getType() + " " + new Timestamp(TimeUnit.SECONDS.toMillis(breadCrumb.getTimeStamp())));
        }
    }
}
