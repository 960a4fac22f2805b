/*
 * Defines what a host must provide for lifecycle callbacks: find and store LifecycleCallback
 * objects by string tag, give its Activity, and start activities for results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    public abstract <T extends LifecycleCallback> T findCallback(String tag, Class<T> callbackType);

    public abstract void putCallback(String tag, LifecycleCallback callback);

    public abstract Activity getActivity();

    public abstract void startActivityForResult(Intent intent, int requestCode);
}
