package com.google.android.gms.internal.ads;

/**
 * Stands in for the ads-shaded Volley VolleyError: a failed network request.
 */
public class zzae extends Exception {
    public zzae(String message) {
        super(message);
    }
}
