package com.google.android.gms.common;

/**
 * Stands in for Play services ConnectionResult: the outcome code of a connection attempt.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
