package unnamed;

import android.content.Context;
import android.os.StrictMode;

import java.util.concurrent.Callable;

/**
 * Stands in for the Google Mobile Ads disk-read runner: runs the call with disk reads allowed,
 * then puts the thread's policy back; a failing call gives null.
 */
public final class ContextRunner {

    public static <T> T run(Context context, Callable<T> callable) {
        StrictMode.ThreadPolicy saved = StrictMode.allowThreadDiskReads();
        try {
            return callable.call();
        } catch (Exception e) {
            return null;
        } finally {
            StrictMode.setThreadPolicy(saved);
        }
    }
}
