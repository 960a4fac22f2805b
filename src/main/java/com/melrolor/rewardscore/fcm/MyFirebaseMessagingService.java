/*
 * Entry point for FCM messages and token refreshes. A data payload is turned into a JSON string
 * and scheduled as an immediate one-off job for FCMJobService, which processes it off the main
 * thread. A notification payload is shown at once through NotificationHelper2. A message carrying
 * both payloads takes both paths. A new non-empty token is saved in AppPrefs.
 */
package com.melrolor.rewardscore.fcm;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.NotificationHelper2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    public static final String TAG=MyFirebaseMessagingService.class.getSimpleName();



    public final void showNotification(RemoteMessage remoteMessage){


        // Requires a notification payload; onMessageReceived calls this only after checking that
        // getNotification() is non-null.
        String notificationTitle =remoteMessage.getNotification().getTitle();

        String notificationMessage=remoteMessage.getNotification().getBody();

        Context context= AppContextHolder.getContext();
        NotificationHelper2.showMainNotification(context,notificationTitle,notificationMessage);

    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger2.debug(TAG,"Firebase Message Received");

        EventTracker tracker = EventTracker.getInstance(getBaseContext());
        tracker.logEvent("FCM Notification Received");



        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {


            // The map is passed on as JSON, which FCMJobService parses with Gson. Values holding
            // JSON objects or lists stay nested, so they fill the notification's fields.
            JsonObject json = new JsonObject();
            // A value such as "{oops" that fails to parse is kept as a plain string, as is any
            // value not starting with a brace or bracket.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                String value = entry.getValue();
                try {
                    json.add(entry.getKey(), value.startsWith("{") || value.startsWith("[") ? JsonParser.parseString(value) : new JsonPrimitive(value));
                } catch (JsonParseException e) {
                    json.add(entry.getKey(), new JsonPrimitive(value));
                }
            }
            String dataMap=json.toString();

            Logger2.debug(TAG,"Data: "+dataMap );

            Bundle extras = new Bundle();
            extras.putString("key_custom_notification",dataMap);


            Context context = AppContextHolder.getContext();
            // One fixed tag per package, so with replace-current set, a newer payload replaces a
            // job of the same tag that has not run yet.
            String tag=context.getPackageName() + "_fcm_job_tag";

            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));

            Job.Builder builder = dispatcher.newJobBuilder();

            builder.setService(FCMJobService.class);
            builder.setTag(tag);
            // A window from 0 to 0 seconds asks for the job to run as soon as possible, and only
            // once.
            builder.setTrigger(Trigger.executionWindow(0,0));


            builder.setRecurring(false);

            builder.setReplaceCurrent(true);

            builder.setExtras(extras);



            dispatcher.schedule(builder.build());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {


            Logger2.debug(TAG,"Firebase Notification");
            Logger2.debug(TAG,"Firebase Notification Title: " + remoteMessage.getNotification().getTitle());
            Logger2.debug(TAG,"Firebase Notification Message:"+ remoteMessage.getNotification().getBody());

            showNotification(remoteMessage);
        }


    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);


        // An empty token is only logged, so the stored token stays unchanged.
        if(!token.isEmpty()) {

            AppPrefs.setFcmToken(token);
           }
        Logger2.debug(TAG,"Refreshed token: " + token);
    }
}
