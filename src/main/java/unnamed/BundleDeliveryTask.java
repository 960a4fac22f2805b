/*
 * A Runnable that captures a target and a Bundle, so that BundleTarget.deliver can later be run
 * with both, for example when posted to another thread.
 */
package unnamed;

import android.os.Bundle;

public final class BundleDeliveryTask implements Runnable {
    public final BundleTarget target;
    public final Bundle bundle;

    public BundleDeliveryTask(BundleTarget target, Bundle bundle) {
        this.target = target;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        BundleTarget.deliver(target, bundle);
    }
}
