// Stand-in for com.firebase.jobdispatcher.Driver (Firebase JobDispatcher, which no registry serves):
// the backend that schedules and cancels jobs for FirebaseJobDispatcher.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);

    int cancelAll();
}
