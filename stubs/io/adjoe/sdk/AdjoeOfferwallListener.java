package io.adjoe.sdk;

/** Stands in for the adjoe SDK listener told when the offerwall closes. */
public interface AdjoeOfferwallListener {
    void onOfferwallClosed(String type);
}
