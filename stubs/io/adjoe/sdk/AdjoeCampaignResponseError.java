package io.adjoe.sdk;

/** Stands in for the adjoe SDK campaign request failure. */
public class AdjoeCampaignResponseError {
    public final AdjoeException exception;

    public AdjoeCampaignResponseError(AdjoeException exception) {
        this.exception = exception;
    }
}
