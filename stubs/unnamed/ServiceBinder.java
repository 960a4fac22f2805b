package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Stands in for the client a bound custom-tabs service connection hands over: the service's
 * binder and the component it belongs to.
 */
public class ServiceBinder {
    public final IBinder binder;
    public final ComponentName componentName;

    public ServiceBinder(IBinder binder, ComponentName componentName) {
        this.binder = binder;
        this.componentName = componentName;
    }
}
