package unnamed;

import android.os.Bundle;

/**
 * Stands in for the measurement SDK facade (AppMeasurementSdk): logs events, sets user
 * properties and switches collection on or off through the client core.
 */
public class MeasurementClient {
    public final ActivityLifecycleBinder binder;

    public MeasurementClient(ActivityLifecycleBinder binder) {
        this.binder = binder;
    }

    public void logEvent(String origin, String name, Bundle params) {
        binder.execute(binder.new PauseStub() {
            @Override
            public void run() throws android.os.RemoteException {
                ActivityLifecycleBinder.getService(binder).logEvent(origin, name, params);
            }
        });
    }

    public void setUserProperty(String origin, String name, Object value) {
        binder.execute(new SetUserPropertyTask(binder, name, origin, value, true));
    }

    public void setMeasurementEnabled(boolean enabled) {
        binder.execute(binder.new PauseStub() {
            @Override
            public void run() throws android.os.RemoteException {
                ActivityLifecycleBinder.getService(binder).setMeasurementEnabled(enabled);
            }
        });
    }
}
