package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * A feature the server has disabled for the user until expiresAt (seconds), e.g. invites.
 */
public class FeatureRestriction {
    @SerializedName("penalty_type")
    public String penaltyType;
    @SerializedName("expires_at")
    public long expiresAt;
    public Variant variant;

    public String getPenaltyType() {
        return penaltyType;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public Variant getVariant() {
        return variant;
    }

    /**
     * The texts shown for the restriction.
     */
    public static class Variant {
        public String title;
        public String explanation;

        public String getTitle() {
            return title;
        }

        public String getExplanation() {
            return explanation;
        }
    }
}
