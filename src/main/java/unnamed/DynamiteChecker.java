/*
 * Checks the versions of the ads dynamite module. With isHead false the check always passes.
 * Otherwise it needs a local version that is non-zero and no newer than the remote one.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

@KeepAnnotation
public final class DynamiteChecker {
    public static boolean isDynamiteCompatible(Context context, boolean isHead) {
        if (!isHead) {
            return true;
        }
        int remoteVersion;
        int localVersion = DynamiteModule.getLocalVersion(context, "com.google.android.gms.ads.dynamite");
        if (localVersion == 0) {
            return false;
        }

        remoteVersion = DynamiteModule.getRemoteVersion(context, "com.google.android.gms.ads.dynamite");
        // Example: local 5 with remote 7 passes, while local 8 with remote 7 fails.
        return localVersion <= remoteVersion;
    }

    public static boolean isDynamiteAvailable(Context context, boolean isHead) {
        // Delegates with the same arguments, so both methods always agree.
        return isDynamiteCompatible(context, isHead);
    }
}
