// Stand-in for com.firebase.jobdispatcher.JobTrigger (Firebase JobDispatcher): the start of an
// execution window in seconds.
package com.firebase.jobdispatcher;

public class JobTrigger {
    private final int windowStart;

    JobTrigger(int windowStart) {
        this.windowStart = windowStart;
    }

    public int getWindowStart() {
        return windowStart;
    }
}
