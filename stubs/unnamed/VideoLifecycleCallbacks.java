package unnamed;

import android.os.IInterface;

/**
 * Stands in for the Google Mobile Ads IVideoLifecycleCallbacks AIDL interface (no calls are made
 * on it here).
 */
public interface VideoLifecycleCallbacks extends IInterface {
}
