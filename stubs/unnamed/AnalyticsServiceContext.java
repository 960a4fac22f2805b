package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the Google Analytics service context: the application context and the service's
 * logger.
 */
public class AnalyticsServiceContext {
    public final Context context;
    public final Logger logger = new Logger();

    public AnalyticsServiceContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Writes the service's messages to the Android log under "GAv4". */
    public static class Logger {
        public void warn(String message) {
            Log.w("GAv4", message);
        }
    }
}
