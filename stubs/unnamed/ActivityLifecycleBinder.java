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
 * Stands in for the Play services measurement entry point the analytics connector binds to: one
 * per process, made on the first bind with the data collection default of its config bundle, and
 * handing out its measurement client. Calls to the measurement service are made as PauseStub
 * tasks, run one by one on the binder's own thread; the service here is a local one that keeps
 * the user properties and ad exposures it is given.
 */
public class ActivityLifecycleBinder {
    public static ActivityLifecycleBinder instance;

    public final MeasurementClient client;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MeasurementService service;

    public ActivityLifecycleBinder(MeasurementClient client) {
        this.client = client;
        this.service = new LocalMeasurementService(client);
    }

    public static synchronized ActivityLifecycleBinder bind(Context context, String tag, String origin, String appId, Bundle config) {
        if (instance == null) {
            boolean enabled = config == null || config.getBoolean("dataCollectionDefaultEnabled", true);
            instance = new ActivityLifecycleBinder(new MeasurementClient(enabled));
        }
        return instance;
    }

    public MeasurementClient build() {
        return client;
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
    }

    /** Keeps what it is told in memory (user properties in the client's); nothing is sent anywhere. */
    public static class LocalMeasurementService implements MeasurementService {
        public final MeasurementClient client;
        public final Map<String, Object> userProperties;
        public final Map<String, Long> exposureEnds = new HashMap<>();
        public final List<String> activities = new ArrayList<>();

        public LocalMeasurementService(MeasurementClient client) {
            this.client = client;
            this.userProperties = client.userProperties;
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
            if (overwrite || !userProperties.containsKey(name)) {
                client.setUserProperty(origin, name, ObjectWrapper.unwrap(value));
            }
        }
    }
}
