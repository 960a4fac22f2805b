package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runs first at every start: records the app version that is installed, so an update is seen once.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void initialize() {
        Context context = AppContextHolder.getContext();
        try {
            int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (AppPrefs.getLastUpdatedVersion() != version) {
                Logger2.log(AppLogTags.TAG, "App version " + AppPrefs.getLastUpdatedVersion() + " -> " + version);
                AppPrefs.setLastUpdatedVersion(version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
