package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the Google Mobile Ads RewardItemParcel: a reward's type and amount.
 */
public final class zzaig implements Parcelable {
    public static final Parcelable.Creator<zzaig> CREATOR = new Parcelable.Creator<zzaig>() {
        @Override
        public zzaig createFromParcel(Parcel in) {
            return new zzaig(in.readString(), in.readInt());
        }

        @Override
        public zzaig[] newArray(int size) {
            return new zzaig[size];
        }
    };

    public final String type;
    public final int amount;

    public zzaig(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeInt(amount);
    }
}
