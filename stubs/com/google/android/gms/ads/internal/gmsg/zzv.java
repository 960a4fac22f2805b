package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

/**
 * Stands in for the Google Mobile Ads GmsgHandler: handles one message from an ad's web view.
 */
public interface zzv<T> {
    void zza(T target, Map<String, String> params);
}
