// Stand-in for the AdColony video SDK's zone (the SDK is not built here).
package com.adcolony.sdk;

public class AdColonyZone {

    public final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
