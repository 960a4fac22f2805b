package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the Google Mobile Ads SearchAdRequestParcel: the search query of a search ad
 * request.
 */
public final class zzmq implements Parcelable {
    public static final Parcelable.Creator<zzmq> CREATOR = new Parcelable.Creator<zzmq>() {
        @Override
        public zzmq createFromParcel(Parcel in) {
            return new zzmq(in.readString());
        }

        @Override
        public zzmq[] newArray(int size) {
            return new zzmq[size];
        }
    };

    public final String query;

    public zzmq(String query) {
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(query);
    }
}
