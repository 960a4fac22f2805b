package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for the Google Mobile Ads per-context info: the app's package and version.
 */
public final class CacheValue {
    public final String packageName;
    public final long versionCode;

    public CacheValue(Context context) {
        this.packageName = context.getPackageName();
        long version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: version 0
        }
        this.versionCode = version;
    }
}
