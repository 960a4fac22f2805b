/*
 * Forwards an activity-created event to a remote lifecycle service, passing a wrapped activity and
 * a saved-state bundle trimmed down to one nested screen-service bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ActivityCreatedCall extends ActivityLifecycleBinder.PauseStub {
  public final ActivityLifecycleBinder.PauseCallbackHolder binder;
  public final Bundle savedState;
  public final Activity activity;

  public ActivityCreatedCall(ActivityLifecycleBinder.PauseCallbackHolder binder, Bundle savedState, Activity activity) {
    // The stub is an inner class of the holder's enclosing client
    binder.binder.super();
    this.binder = binder;
    this.savedState = savedState;
    this.activity = activity;
  }

  @Override
  public final void run() throws RemoteException {
    // Stays null when there is no saved state; otherwise it starts empty and keeps only the
    // screen-service entry, and only when that entry is itself a Bundle.
    Bundle filteredState = null;
    if (this.savedState != null) {
      filteredState = new Bundle();
      if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
        Object savedState = this.savedState.get("com.google.app_measurement.screen_service");
        if (savedState instanceof Bundle) {
          filteredState.putBundle("com.google.app_measurement.screen_service",
              (Bundle) savedState);
        }
      }
    }

    // The callback handed over is the one held by the stub this class extends.
    ActivityLifecycleBinder.getService(this.binder.binder)
        .onActivityCreated(ObjectWrapper.wrap(this.activity), filteredState, this.callback);
  }

}
