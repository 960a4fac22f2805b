package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/**
 * Stands in for the Play services direct-boot helpers: whether the device has direct boot and
 * whether the user's storage is unlocked.
 */
public final class StorageUtils {

    public static boolean supportsDirectBoot() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isUnlocked(Context context) {
        return !supportsDirectBoot() || context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
