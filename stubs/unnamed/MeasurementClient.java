package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Play services measurement SDK client the analytics connector logs to: a
 * plain stand-in that keeps the user properties it is given and logs the events, while
 * measurement is enabled.
 */
public class MeasurementClient {
    public static final String TAG = "FA";

    public volatile boolean measurementEnabled;
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public MeasurementClient(boolean measurementEnabled) {
        this.measurementEnabled = measurementEnabled;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.measurementEnabled = enabled;
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (measurementEnabled) {
            Log.d(TAG, "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
        }
    }

    /** A null value clears the property. */
    public void setUserProperty(String origin, String name, Object value) {
        if (!measurementEnabled) {
            return;
        }
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
