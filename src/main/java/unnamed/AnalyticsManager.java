/*
 * Validates analytics events and user properties, then passes them to a single shared measurement
 * client, and registers listeners keyed by origin. getInstance builds the one instance lazily with
 * double-checked locking on the class. When the data collection setting is configured, it puts
 * that setting's default in the config bundle and subscribes to later changes. The publish methods
 * and subscribe check their input with EventValidator before touching the client. subscribe
 * records at most one handler per origin in the concurrent handlers map.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsManager implements EventSink {
    /**
     * volatile so that the unsynchronized first null check in getInstance sees a fully built
     * instance.
     */
    public static volatile EventSink instance;

    public final MeasurementClient measurementClient;
    public final Map<String, Object> handlers;

    public AnalyticsManager(MeasurementClient measurementClient) {
        Preconditions2.checkNotNull(measurementClient);
        this.measurementClient = measurementClient;
        this.handlers = new ConcurrentHashMap<>();
    }

    public static EventSink getInstance(AnalyticsOptions options, Context context, EventListenerRegistry listeners) {
        Preconditions2.checkNotNull(options);
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(listeners);
        Preconditions2.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized(AnalyticsManager.class) {
                if (instance == null) {
                    Bundle config = new Bundle(1);
                    if (options.isDataCollectionConfigured()) {
                        // keep measurement in step with changes of the data collection setting
                        listeners.subscribe(BooleanHolder.class, Runnable::run, event -> {
                            boolean enabled = ((BooleanHolder) event.getValue()).value;
                            // If an update arrives from another thread while the instance is being
                            // created, it waits on this same class lock until instance has been
                            // assigned.
                            synchronized(AnalyticsManager.class) {
                                ((AnalyticsManager) AnalyticsManager.instance).measurementClient.setMeasurementEnabled(enabled);
                            }
                        });
                        config.putBoolean("dataCollectionDefaultEnabled", options.isDataCollectionDefaultEnabled());
                    }

                    instance = new AnalyticsManager(ActivityLifecycleBinder.bind(context, null, null, null, config).build());
                }
            }
        }

        return instance;
    }

    @Override
    public void publish(String app, String event, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }

        // All three checks must pass or the event is silently dropped; a null params argument was
        // already replaced with an empty Bundle, so the checks never see null.
        if (EventValidator.isValidOrigin(app) && EventValidator.isValidEventParams(event, params) && EventValidator.isValidEvent(app, event, params)) {
            EventValidator.sanitizeEvent(app, event, params);
            this.measurementClient.logEvent(app, event, params);
        }
    }

    @Override
    public void publish(String origin, String name, Object value) {
        if (EventValidator.isValidOrigin(origin) && EventValidator.isValidUserProperty(origin, name)) {
            this.measurementClient.setUserProperty(origin, name, value);
        }
    }

    @Override
    public EventSink.Subscription subscribe(String origin, EventSink.Listener listener) {
        Preconditions2.checkNotNull(listener);
        if (!EventValidator.isValidOrigin(origin)) {
            return null;
        } else if (this.hasHandler(origin)) {
            return null;
        } else {
            Object handler;
            MeasurementClient client = this.measurementClient;
            if ("fiam".equals(origin)) {
                handler = new FiamListener(client, listener);
            } else if (!"crash".equals(origin) && !"clx".equals(origin)) {
                handler = null;
            } else {
                handler = new CrashListener(client, listener);
            }

            if (handler != null) {
                this.handlers.put(origin, handler);
                return new EventSink.Subscription() {
                };
            } else {
                return null;
            }
        }
    }

    public final boolean hasHandler(String appName) {
        // An empty name counts as unregistered without a map lookup.
        return !appName.isEmpty() && this.handlers.containsKey(appName) && this.handlers.get(appName) != null;
    }
}
