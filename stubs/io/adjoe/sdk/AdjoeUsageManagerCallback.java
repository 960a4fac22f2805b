package io.adjoe.sdk;

/** Stands in for the adjoe SDK callback of the usage access request. */
public interface AdjoeUsageManagerCallback {
    void onUsagePermissionAccepted();

    void onUsagePermissionError(AdjoeException exception);
}
