package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for Play services PendingResult: a result that comes later; listeners hear its
 * Status when it comes.
 */
public abstract class PendingResult<R> {

    public abstract void addStatusListener(StatusListener listener);

    public abstract R await(long time, TimeUnit unit);

    /** Told the Status of the result once it is set. */
    public interface StatusListener {
        void onComplete(Status status);
    }
}
