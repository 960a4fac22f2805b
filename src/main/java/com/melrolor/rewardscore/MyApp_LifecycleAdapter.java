/*
 * Sends process lifecycle events to MyApp: ON_RESUME calls appInResumeState and ON_PAUSE calls
 * appInPauseState, and every other event is ignored. When a MethodCallsLogger is given,
 * approveCall decides whether each call may run.
 */
package com.melrolor.rewardscore;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches process lifecycle events to {@link com.melrolor.rewardscore.MyApp}
 */
public class MyApp_LifecycleAdapter implements GeneratedAdapter {

    public final MyApp app;

    public MyApp_LifecycleAdapter(MyApp app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event,
        boolean onAny, MethodCallsLogger options) {
        boolean hasLogger = options != null;
        // The ON_ANY pass returns at once because MyApp has no method bound to ON_ANY.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || options.approveCall("appInResumeState",1)) app.appInResumeState();
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || options.approveCall("appInPauseState",1)) app.appInPauseState();
            return;
        }
    }
}
