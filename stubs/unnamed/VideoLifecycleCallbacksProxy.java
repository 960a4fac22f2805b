package unnamed;

import android.os.IBinder;

/**
 * Stands in for the Google Mobile Ads IVideoLifecycleCallbacks proxy.
 */
public final class VideoLifecycleCallbacksProxy extends BaseProxy implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }
}
