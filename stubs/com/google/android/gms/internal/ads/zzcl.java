package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads signal-encryption exception: a key or payload that can't be used.
 */
public class zzcl extends Exception {
    public final Object source;

    public zzcl(Object source) {
        this.source = source;
    }

    public zzcl(Object source, Throwable cause) {
        super(cause);
        this.source = source;
    }
}
