package io.adjoe.sdk;

/** Stands in for the adjoe SDK listener of its initialisation. */
public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
