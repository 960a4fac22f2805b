package com.google.android.gms.safetynet;

/**
 * Stand-in for the SafetyNet API's types (the attestation service is not rebuilt).
 */
public interface SafetyNetApi {

    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
