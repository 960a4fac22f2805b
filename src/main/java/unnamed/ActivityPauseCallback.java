/*
 * Forwards an activity pause to the delegate held by the enclosing binder. run wraps the stored
 * activity and passes it, with bundle, to the delegate's onActivityPaused.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityPauseCallback extends ActivityLifecycleBinder.PauseStub {
    public final ActivityLifecycleBinder.PauseCallbackHolder callbackHolder;
    public final Activity activity;

    public ActivityPauseCallback(ActivityLifecycleBinder.PauseCallbackHolder callbackHolder, Activity activity) {
        // The qualified super call is required because PauseStub is an inner class of
        // ActivityLifecycleBinder, so it needs the holder's binder as its enclosing instance.
        callbackHolder.binder.super();
        this.callbackHolder = callbackHolder;
        this.activity = activity;
    }

    @Override
    public final void run() throws RemoteException {
        ActivityLifecycleBinder.getDelegate(callbackHolder.binder).onActivityPaused(ObjectWrapper.wrap(activity), bundle);
    }
}
