package unnamed;

import android.content.Context;

/**
 * Stands in for the Firebase app options the analytics connector reads (whether data collection
 * is configured, and its default), and for the module that binds them to a context.
 */
public class AnalyticsOptions {
    public final Context context;
    public final boolean dataCollectionConfigured;
    public final boolean dataCollectionDefaultEnabled;

    public AnalyticsOptions(Context context, boolean dataCollectionConfigured, boolean dataCollectionDefaultEnabled) {
        this.context = context;
        this.dataCollectionConfigured = dataCollectionConfigured;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** The module's options, bound to the given context. */
    public static AnalyticsOptions provide(AnalyticsOptions module, Context context) {
        return new AnalyticsOptions(context, module.dataCollectionConfigured, module.dataCollectionDefaultEnabled);
    }

    public boolean isDataCollectionConfigured() {
        return dataCollectionConfigured;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
