/*
 * Reads an app id and a Google Play services version from the package's manifest metadata once,
 * caching them in static fields shared by both getters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppIdMetadata {
    public static Object LOCK = new Object();
    public static boolean initialized;
    public static String appId;
    public static int gmsVersion;

    public static String getAppId(Context context){
        initialize(context);
        return appId;
    }

    public static int getGmsVersion(Context context){
        initialize(context);
        return gmsVersion;
    }

    public static void initialize(Context context) {
        synchronized(LOCK) {
            if(!initialized) {
                // The flag is set before the lookup, so a missing package, metadata bundle or key
                // is never retried and the getters keep returning null and 0.
                initialized = true;
                String childClassName = context.getPackageName();
                PackageInfoSource packageManagerCompat = PackageInfoSources.forContext(context);

                try {
                    // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled
                    // in.
                    Bundle bundle = packageManagerCompat.getApplicationInfo(childClassName, 128).metaData;
                    if(bundle == null) {
                        return;
                    }

                    appId = bundle.getString("com.google.app.id");
                    gmsVersion = bundle.getInt("com.google.android.gms.version");
                } catch(PackageManager.NameNotFoundException namenotfoundexception) {
                    return;
                }
            }
        }
    }
}
