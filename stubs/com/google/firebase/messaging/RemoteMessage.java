package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RemoteMessageCreator;

/**
 * Stands in for Firebase messaging's RemoteMessage (no version of firebase-messaging resolves):
 * a push message kept as the bundle it came in, which travels through a Parcel as field 2 of a
 * safe parcel.
 */
public class RemoteMessage implements Parcelable {
    public static final Parcelable.Creator<RemoteMessage> CREATOR = new RemoteMessageCreator();

    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RemoteMessageCreator.writeMessage(this, parcel, flags);
    }
}
