package com.google.android.gms.ads.internal;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

/**
 * Stands in for the Google Mobile Ads init helper: applies the init settings over the current
 * ones and tells the waiting caller (the latch) that init is done.
 */
public final class zzas {

    public static Bundle zza(Bundle target, Bundle settings, CountDownLatch latch) {
        Bundle applied = target != null ? new Bundle(target) : new Bundle();
        if (settings != null) {
            applied.putAll(settings);
        }
        latch.countDown();
        return applied;
    }
}
