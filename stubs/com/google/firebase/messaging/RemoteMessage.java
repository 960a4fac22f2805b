package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.RemoteMessageCreator;

/**
 * Stands in for Firebase messaging's RemoteMessage (no version of firebase-messaging resolves):
 * a push message kept as the bundle it came in, which travels through a Parcel as field 2 of a
 * safe parcel. Keys "gcm.notification.title" and "gcm.notification.body" form the notification
 * payload; the other string values, except keys starting with "google." or "gcm." and "from",
 * "collapse_key", "message_type", form the data payload.
 */
public class RemoteMessage implements Parcelable {
    public static final Parcelable.Creator<RemoteMessage> CREATOR = new RemoteMessageCreator();

    public final Bundle bundle;

    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                            && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                        map.put(key, (String) value);
                    }
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification payload, or null when the message has none. */
    public Notification getNotification() {
        String title = bundle != null ? bundle.getString("gcm.notification.title") : null;
        String body = bundle != null ? bundle.getString("gcm.notification.body") : null;
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RemoteMessageCreator.writeMessage(this, parcel, flags);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
