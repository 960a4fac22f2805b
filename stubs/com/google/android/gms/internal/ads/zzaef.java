package com.google.android.gms.internal.ads;

/**
 * Stands in for the Google Mobile Ads AdRequestInfoParcel: the request an ad response is asked
 * for.
 */
public final class zzaef {
    public final zzjj adRequest;
    public final String adUnitId;

    public zzaef(zzjj adRequest, String adUnitId) {
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
    }
}
