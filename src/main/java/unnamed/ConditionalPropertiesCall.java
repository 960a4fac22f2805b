/*
 * Queued call that asks the owner's service for the conditional user properties of an app and
 * origin, with results going to the callback; notifyEmpty instead delivers null, so the callback
 * still gets an answer.
 */
package unnamed;

import android.os.RemoteException;

public final class ConditionalPropertiesCall extends ActivityLifecycleBinder.PauseStub
{
    public final String appId;
    public final String origin;
    public final CallResultReceiver callback;
    public final ActivityLifecycleBinder owner;
    
    public ConditionalPropertiesCall(final ActivityLifecycleBinder owner, final String appId, final String origin, final CallResultReceiver callback) {
        // PauseStub is an inner class of ActivityLifecycleBinder, so this instance must be bound
        // to the owner through owner.super().
        owner.super();
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.callback = callback;
    }
    
    @Override
    public final void run() throws RemoteException {
        ActivityLifecycleBinder.getService(this.owner).getConditionalUserProperties(this.appId, this.origin, this.callback);
    }
    
    @Override
    public final void notifyEmpty() {
        this.callback.deliver(null);
    }
}
