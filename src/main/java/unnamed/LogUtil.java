package unnamed;

import android.util.Log;

/**
 * Both methods ignore their msg argument.
 */
public final class LogUtil {

    // Only queries the log level; nothing is written.
    public static void logVerbose(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.VERBOSE)) ;
    }


    // Only queries the log level; nothing is written.
    public static void logWarn(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.WARN)) ;
    }

}
