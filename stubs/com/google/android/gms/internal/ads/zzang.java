package com.google.android.gms.internal.ads;

/**
 * Stands in for the Google Mobile Ads VersionInfoParcel: the SDK version requests carry;
 * y() gives the version of this client.
 */
public final class zzang {
    public final String afmaVersion;

    public zzang(String afmaVersion) {
        this.afmaVersion = afmaVersion;
    }

    public static zzang y() {
        return new zzang("afma-sdk-a-v12451000.12451000.0");
    }
}
