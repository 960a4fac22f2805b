package unnamed;

import android.os.StrictMode;

/**
 * Stands in for the Google Mobile Ads strict-mode helper: lets this thread read and write disk.
 */
public final class DiskAccessHelper {

    public static void allowDiskAccess() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
                .permitDiskReads().permitDiskWrites().build());
    }
}
