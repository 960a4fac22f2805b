package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the Play services measurement entry point the analytics connector binds to: one
 * per process, made on the first bind with the data collection default of its config bundle, and
 * handing out its measurement client.
 */
public class ActivityLifecycleBinder {
    public static ActivityLifecycleBinder instance;

    public final MeasurementClient client;

    public ActivityLifecycleBinder(MeasurementClient client) {
        this.client = client;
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
}
