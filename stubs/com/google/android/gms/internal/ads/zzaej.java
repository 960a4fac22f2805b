package com.google.android.gms.internal.ads;

/**
 * Stands in for the Google Mobile Ads AdResponseParcel: an ad response, here its error code
 * (0 = internal error, no ad).
 */
public final class zzaej {
    public final int errorCode;

    public zzaej(int errorCode) {
        this.errorCode = errorCode;
    }
}
