package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stands in for Play services ResolvableApiException: a failure the user can resolve through
 * the status's resolution intent.
 */
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return mStatus.resolution;
    }
}
