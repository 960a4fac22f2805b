package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports non-fatal errors: logs each with the custom keys set so far.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";
    private static final Map<String, String> customKeys = new LinkedHashMap<>();

    private ErrorLogger() {
    }

    public static synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public static synchronized void report(Throwable throwable) {
        Logger2.error(TAG, "Non-fatal " + customKeys, throwable);
    }

    public static void log(Throwable throwable) {
        report(throwable);
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    public static void logError(Throwable throwable) {
        report(throwable);
    }
}
