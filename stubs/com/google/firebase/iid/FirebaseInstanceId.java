package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import unnamed.AppContextHolder;

/**
 * Stand-in for Firebase Instance ID (the SDK is not served): gives this app install a lasting id
 * and a messaging token, kept in its own preferences.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(AppContextHolder.getContext());
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).putString("token", id + ":" + UUID.randomUUID()).apply();
        }
        return Tasks.forResult(new InstanceIdResult(prefs.getString("token", "")));
    }
}
