/*
 * Deferred task that sets a user property through the service held by an ActivityLifecycleBinder.
 * It wraps the value and passes along the timestamp kept by its PauseStub base.
 */
package unnamed;

import android.os.RemoteException;

public final class SetUserPropertyTask extends ActivityLifecycleBinder.PauseStub {

  public final ActivityLifecycleBinder service;
  public final String name;
  public final String origin;
  public final Object value;
  public final boolean overwrite;

  public SetUserPropertyTask(ActivityLifecycleBinder service, String name, String origin, Object value, boolean overwrite) {
    // Qualified super call: PauseStub is an inner class, so each task is bound to this binder
    // instance.
    service.super();
    this.service = service;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.overwrite = overwrite;
  }

  @Override
  public final void run() throws RemoteException {
    ActivityLifecycleBinder.getService(this.service).setUserProperty(this.name, this.origin, ObjectWrapper.wrap(this.value), this.overwrite, this.timestamp);
  }
}
