/*
 * Holds a context and client credentials, together with a lock object and a registry of
 * HostListener instances. Static accessors hand out each field of a given host, so other classes
 * can synchronize on the same lock and share one listener registry.
 */
package unnamed;

import android.content.Context;

@KeepAnnotation
public final class TaskHost {
	public final Object lock = new Object();
	public final Context context;
	public String clientSecret;
	public String clientId;
	public ListenerRegistry<HostListener> listeners = new ListenerRegistry<>();
	
	public TaskHost(Context context, String clientId, String clientSecret) {
		new TaskHostBinding(this);
		new TaskHostObserver(this);
		new TaskHostWatcher(this);
		this.context = context;
		this.clientSecret = clientSecret;
		this.clientId = clientId;
	}

	public static Object getLock(TaskHost host) {
		return host.lock;
	}

	public static ListenerRegistry getListeners(TaskHost host) {
		return host.listeners;
	}

	public static String getClientId(TaskHost host) {
		return host.clientId;
	}

	public static Context getContext(TaskHost host) {
		return host.context;
	}

	public static String getClientSecret(TaskHost host) {
		return host.clientSecret;
	}
}
