// Stands in for the library's receiver of a saved-state Bundle, fed by BundleDeliveryTask.
package unnamed;

import android.os.Bundle;

public abstract class BundleTarget {

    public abstract void onBundle(Bundle bundle);

    public static void deliver(BundleTarget target, Bundle bundle) {
        target.onBundle(bundle);
    }
}
