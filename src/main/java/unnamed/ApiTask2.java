/*
 * Abstract task that runs against a client of type A and delivers its outcome through an ApiTask.
 * Its required features are fixed at null and auto-resolve at false.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public abstract class ApiTask2<A extends ServiceApi.Client, ResultT> {
    public final Feature[] requiredFeatures = null;
    public final boolean autoResolve = false;

    @Deprecated
    public ApiTask2() {
    }

    public abstract void doExecute(A client, ApiTask<ResultT> apiTask) throws RemoteException;

    public boolean isAutoResolve() {
        return this.autoResolve;
    }

    public final Feature[] getRequiredFeatures() {
        return this.requiredFeatures;
    }
}
