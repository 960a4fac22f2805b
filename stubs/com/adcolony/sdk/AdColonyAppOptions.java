// Stand-in for the AdColony video SDK's app options (the SDK is not built here).
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public String userId;

    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }
}
