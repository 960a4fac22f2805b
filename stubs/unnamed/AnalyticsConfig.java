package unnamed;

/**
 * Stands in for the Google Analytics service settings: each setting has a key and its default
 * value, read with get().
 */
public final class AnalyticsConfig {
    public static final BooleanFlag enabled = new BooleanFlag("analytics.service_enabled", false);
    public static final SettingBase<Integer> maxTrackingEvents = new SettingBase<>("analytics.max_tracking_events", 20);
    public static final LongSetting sessionTimeoutMillis = new LongSetting("analytics.session_timeout_millis", 1800000L);
    public static final LongSetting dispatchIntervalMillis = new LongSetting("analytics.dispatch_interval_millis", 1800000L);
    public static final SettingBase<Integer> localDispatchPeriodMillis = new SettingBase<>("analytics.local_dispatch_period_millis", 1800000);
    public static final SettingBase<Integer> maxEntries = new SettingBase<>("analytics.max_entries", 2000);
    public static final StringTuple endpointUrl = new StringTuple("analytics.endpoint_url", "https://ssl.google-analytics.com/collect");
    public static final StringTuple userAgent = new StringTuple("analytics.user_agent", "GoogleAnalytics/4.0");
    public static final StringTuple defaultFilePath = new StringTuple("analytics.default_file_path", "google_analytics_v4.db");
    public static final LongSetting retryIntervalMillis = new LongSetting("analytics.retry_interval_millis", 14400000L);
    public static final StringTuple excludedIds = new StringTuple("analytics.excluded_ids", "");
}
