package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stands in for the Play services remote-context helper: the context of the Play services
 * package, where shared ads flags live; null when it is not installed.
 */
public final class ContextUtil {

    public static Context getStorageContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            return null;
        }
    }
}
