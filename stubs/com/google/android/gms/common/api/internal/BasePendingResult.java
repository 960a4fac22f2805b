package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for Play services BasePendingResult: holds the result once set, wakes those that
 * wait and tells the status listeners; a failure status is turned into a result by
 * createFailedResult.
 */
public abstract class BasePendingResult<R> extends PendingResult<R> {
    public final CountDownLatch latch = new CountDownLatch(1);
    public final List<StatusListener> statusListeners = new ArrayList<>();
    public volatile R result;
    public volatile Status status;

    public abstract R createFailedResult(Status status);

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    public final void setResult(R result, Status status) {
        List<StatusListener> listeners;
        synchronized (this) {
            if (isReady()) {
                return;
            }
            this.result = result;
            this.status = status;
            latch.countDown();
            listeners = new ArrayList<>(statusListeners);
            statusListeners.clear();
        }
        for (StatusListener listener : listeners) {
            listener.onComplete(status);
        }
    }

    public final void forceFailureUnlessReady(Status status) {
        if (!isReady()) {
            setResult(createFailedResult(status), status);
        }
    }

    @Override
    public final void addStatusListener(StatusListener listener) {
        synchronized (this) {
            if (!isReady()) {
                statusListeners.add(listener);
                return;
            }
        }
        listener.onComplete(status);
    }

    @Override
    public final R await(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                forceFailureUnlessReady(new Status(15, "Timed out waiting for result"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            forceFailureUnlessReady(new Status(14, "Interrupted"));
        }
        return result;
    }
}
