package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result (the SDK is not served): the app instance's
 * messaging token.
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
