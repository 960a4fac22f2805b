/*
 * Lifecycle observer whose single method receives a lifecycle owner together with a
 * Lifecycle.Event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ResultCallback extends LifecycleObserver {

    void onResult(LifecycleOwner owner, Lifecycle.Event event);
}
