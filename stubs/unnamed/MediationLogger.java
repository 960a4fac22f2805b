package unnamed;

import android.util.Log;

/** Stands in for the ironSource mediation logger (levels 0 verbose, 1 info, 2 warning, 3 error). */
public class MediationLogger {
    public void log(LogCategory.Origin origin, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.VERBOSE,
                "Mediation." + origin, message);
    }

    public void logError(LogCategory.Origin origin, String message, Throwable throwable) {
        Log.e("Mediation." + origin, message, throwable);
    }
}
