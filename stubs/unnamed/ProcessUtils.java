package unnamed;

import android.app.Application;

/**
 * Stands in for the Play services ProcessUtils: the name of the current process.
 */
public final class ProcessUtils {

    public static String getMyProcessName() {
        return Application.getProcessName();
    }
}
