package com.melrolor.rewardscore;

import unnamed.FlagTracker;
import unnamed.ServiceRequestHandler;
import unnamed.ie;
import unnamed.me;

/**
 * Dispatches process lifecycle events to {@link com.melrolor.rewardscore.MyApp}
 */
public class MyApp_LifecycleAdapter implements ServiceRequestHandler {

    public final MyApp app;

    public MyApp_LifecycleAdapter(MyApp app) {
        this.app = app;
    }

    @Override
    public void handleRequest(me source, ie.a event,
        boolean onAny, FlagTracker options) {
        boolean hasLogger = options != null;
        if (onAny) return;
        if (event == ie.a.ON_RESUME) {
            if (!hasLogger || options.setFlag("appInResumeState",1)) app.appInResumeState();
            return;
        }

        if (event == ie.a.ON_PAUSE) {
            if (!hasLogger || options.setFlag("appInPauseState",1)) app.appInPauseState();
            return;
        }
    }
}
