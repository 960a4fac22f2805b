package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the measurement SDK's client core: calls to the measurement service are made as
 * PauseStub tasks, run one by one on the client's own thread. The service here is a local one
 * that keeps the events, user properties and ad exposures it is given.
 */
public class ActivityLifecycleBinder {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MeasurementService service;

    public ActivityLifecycleBinder(MeasurementService service) {
        this.service = service;
    }

    public static ActivityLifecycleBinder bind(Context context, String origin, String appId, String gmpAppId, Bundle config) {
        return new ActivityLifecycleBinder(new LocalMeasurementService(config));
    }

    public MeasurementClient build() {
        return new MeasurementClient(this);
    }

    public static MeasurementService getService(ActivityLifecycleBinder binder) {
        return binder.service;
    }

    public static MeasurementService getDelegate(ActivityLifecycleBinder binder) {
        return binder.service;
    }

    public final void execute(PauseStub task) {
        executor.execute(task::dispatch);
    }

    /** One call to the service; notifyEmpty runs when the call fails. */
    public abstract class PauseStub {
        public final long timestamp = System.currentTimeMillis();
        public final CallResultReceiver callback = new CallResultReceiver();
        public Bundle bundle = new Bundle();

        public abstract void run() throws RemoteException;

        public void notifyEmpty() {
        }

        public final void dispatch() {
            try {
                run();
            } catch (Exception e) {
                notifyEmpty();
            }
        }
    }

    /** Holds the client for tasks made on behalf of activity callbacks. */
    public class PauseCallbackHolder {
        public final ActivityLifecycleBinder binder = ActivityLifecycleBinder.this;
    }

    /** The measurement service's calls. */
    public interface MeasurementService {
        void onActivityCreated(BinderProxy activity, Bundle savedState, CallResultReceiver callback) throws RemoteException;

        void onActivityPaused(BinderProxy activity, Bundle bundle) throws RemoteException;

        void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

        void getConditionalUserProperties(String appId, String origin, CallResultReceiver callback) throws RemoteException;

        void setUserProperty(String name, String origin, BinderProxy value, boolean overwrite, long timestamp) throws RemoteException;

        void logEvent(String origin, String name, Bundle params) throws RemoteException;

        void setMeasurementEnabled(boolean enabled) throws RemoteException;
    }

    /** Keeps what it is told in memory; nothing is sent anywhere. */
    public static class LocalMeasurementService implements MeasurementService {
        public final Map<String, Object> userProperties = new HashMap<>();
        public final Map<String, Long> exposureEnds = new HashMap<>();
        public final List<Bundle> events = new ArrayList<>();
        public final List<String> activities = new ArrayList<>();
        public volatile boolean enabled;

        public LocalMeasurementService(Bundle config) {
            enabled = config == null || config.getBoolean("dataCollectionDefaultEnabled", true);
        }

        @Override
        public void onActivityCreated(BinderProxy activity, Bundle savedState, CallResultReceiver callback) {
            activities.add(String.valueOf(ObjectWrapper.unwrap(activity)));
            callback.deliver(savedState);
        }

        @Override
        public void onActivityPaused(BinderProxy activity, Bundle bundle) {
            activities.remove(String.valueOf(ObjectWrapper.unwrap(activity)));
        }

        @Override
        public synchronized void endAdUnitExposure(String adUnitId, long timestamp) {
            exposureEnds.put(adUnitId, timestamp);
        }

        @Override
        public synchronized void getConditionalUserProperties(String appId, String origin, CallResultReceiver callback) {
            Bundle properties = new Bundle();
            for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
                properties.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
            callback.deliver(properties);
        }

        @Override
        public synchronized void setUserProperty(String name, String origin, BinderProxy value, boolean overwrite, long timestamp) {
            if (enabled && (overwrite || !userProperties.containsKey(name))) {
                userProperties.put(name, ObjectWrapper.unwrap(value));
            }
        }

        @Override
        public synchronized void logEvent(String origin, String name, Bundle params) {
            if (enabled) {
                Bundle event = new Bundle(params);
                event.putString("_o", origin);
                event.putString("_n", name);
                events.add(event);
            }
        }

        @Override
        public void setMeasurementEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
