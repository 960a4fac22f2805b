package com.google.android.gms.common.stats;

import java.util.List;

/**
 * Stands in for Play services WakeLockEvent: one acquire or release of a wake lock, as logged by
 * the wake-lock tracker.
 */
public final class WakeLockEvent {
    public final int versionCode;
    public final long timeMillis;
    public final int eventType;
    public final String wakeLockName;
    public final int wakeLockType;
    public final List<String> callingPackages;
    public final String eventKey;
    public final long elapsedRealtime;
    public final int deviceState;
    public final String hostPackage;
    public final String secondaryWakeLockName;
    public final float beginPowerPercentage;
    public final long timeout;
    public final String codePackage;
    public final boolean acquiredWithTimeout;

    public WakeLockEvent(int versionCode, long timeMillis, int eventType, String wakeLockName, int wakeLockType,
                         List<String> callingPackages, String eventKey, long elapsedRealtime, int deviceState,
                         String hostPackage, String secondaryWakeLockName, float beginPowerPercentage, long timeout,
                         String codePackage, boolean acquiredWithTimeout) {
        this.versionCode = versionCode;
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.callingPackages = callingPackages;
        this.eventKey = eventKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.hostPackage = hostPackage;
        this.secondaryWakeLockName = secondaryWakeLockName;
        this.beginPowerPercentage = beginPowerPercentage;
        this.timeout = timeout;
        this.codePackage = codePackage;
        this.acquiredWithTimeout = acquiredWithTimeout;
    }
}
