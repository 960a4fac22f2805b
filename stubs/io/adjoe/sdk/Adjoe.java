package io.adjoe.sdk;

/** Stands in for the adjoe SDK entry point: its version and the offerwall listener. */
public class Adjoe {
    public static AdjoeOfferwallListener a;

    public static int getVersion() {
        return 1;
    }

    public static String getVersionName() {
        return "1.0.0";
    }
}
