package io.adjoe.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Stands in for the adjoe SDK receiver of package installs; a(context) registers it. */
public class AdjoePackageInstallReceiver extends BroadcastReceiver {
    public static AdjoePackageInstallReceiver registered;

    public static synchronized void a(Context context) {
        if (registered == null) {
            registered = new AdjoePackageInstallReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(registered, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            unnamed.AdjoeApiClient.getInstance(context).uploadDeviceApps(context, true, false, true);
        }
    }
}
