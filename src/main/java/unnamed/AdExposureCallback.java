/*
 * Runs as a pause task tied to one ActivityLifecycleBinder. When run, it tells that binder's
 * service that exposure of the given ad unit ended at the inherited timestamp.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureCallback extends ActivityLifecycleBinder.PauseStub {

    public final ActivityLifecycleBinder binder;
    public final String unitId;

    public AdExposureCallback(ActivityLifecycleBinder binder, String unitId) {
      binder.super();
      this.binder = binder;
      this.unitId = unitId;
    }

    @Override
    public final void run() throws RemoteException {
      ActivityLifecycleBinder.getService(binder).endAdUnitExposure(unitId, timestamp);
    }
}
