package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Limits of the fraud-detection jobs run by FDService, matching the breadcrumb windows: the short
 * background job runs for 30 minutes after it starts, the long job 28 times (a week of six-hourly
 * runs).
 */
public class FdConfig {

    public static final long SHORT_INTERVAL_MAX_TIME = TimeUnit.MINUTES.toMillis(30);

    public static final int LONG_INTERVAL_MAX_ATTEMPTS = 28;
}
