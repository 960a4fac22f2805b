package com.google.android.gms.safetynet;

import android.content.Context;

/**
 * Stand-in for SafetyNet's entry point (the attestation service is not rebuilt).
 */
public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
