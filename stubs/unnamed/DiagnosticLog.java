package unnamed;

import android.util.Log;

/**
 * Stands in for Crashlytics' Logger: writes its messages to the Android log under its tag.
 */
public final class DiagnosticLog {
    public static final String TAG = "FirebaseCrashlytics";
    public static final DiagnosticLog INSTANCE = new DiagnosticLog();

    public static DiagnosticLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
