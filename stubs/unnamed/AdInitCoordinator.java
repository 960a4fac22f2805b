package unnamed;

import android.os.Bundle;

/**
 * Stands in for the Google Mobile Ads initializer: the settings given at init, and the settings
 * in force (target), changed under the lock.
 */
public class AdInitCoordinator {
    public final Object lock = new Object();
    public final Bundle settings;
    public Bundle target;

    public AdInitCoordinator(Bundle settings) {
        this.settings = settings;
    }

    public static Bundle getTarget(AdInitCoordinator coordinator) {
        return coordinator.target;
    }

    public static void setTarget(AdInitCoordinator coordinator, Bundle target) {
        coordinator.target = target;
    }
}
