/*
 * Task that calls AdjoePackageInstallReceiver.a with the given context. On API 26 and later it
 * then starts a service through ServiceStarter, but only when AdjoeUtils reports the service as
 * both allowed and enabled. The task always returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import io.adjoe.sdk.AdjoePackageInstallReceiver;

public final class PackageInstallTask extends SdkTask {

    public PackageInstallTask(String str) {
        super(str);
    }

    @Override
    public Object execute(Context context) {
        try {
            AdjoePackageInstallReceiver.a(context);
            if (Build.VERSION.SDK_INT >= 26) {
                if (AdjoeUtils.isServiceAllowed(context)) {
                    if (AdjoeUtils.isServiceEnabled(context)) {
                        AdjoeUtils.ServiceStarter.start(context);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
