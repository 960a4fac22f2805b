package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stands in for the browser CustomTabsServiceConnection: a ServiceConnection that hands the bound
 * service on as a ServiceBinder.
 */
public abstract class ServiceConnectionAdapter implements ServiceConnection {
    public abstract void onServiceConnected(ComponentName name, ServiceBinder binder);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onServiceConnected(name, new ServiceBinder(service, name));
    }
}
