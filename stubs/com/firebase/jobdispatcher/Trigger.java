// Stand-in for com.firebase.jobdispatcher.Trigger (Firebase JobDispatcher): builds the triggers
// that say when a job may run.
package com.firebase.jobdispatcher;

public final class Trigger {
    /** Runs the job as soon as possible. */
    public static final JobTrigger NOW = new JobTrigger(0);

    private Trigger() {
    }

    /** A window in seconds from now in which the job runs; the stand-in runs it at windowStart. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Window start must be >= 0 and not after the window end");
        }
        return new JobTrigger(windowStart);
    }
}
