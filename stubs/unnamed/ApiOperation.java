package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stands in for the Play services API call (ApiMethodImpl): runs against its API's client and
 * ends with a result; a failed remote call ends it with status 8 (internal error), a dead
 * service is left to the caller.
 */
public abstract class ApiOperation<R extends ApiResult, A extends Listeners.ClientBase> extends BasePendingResult<R> {
    public final Listeners.ApiKey apiKey;

    public ApiOperation(Listeners.ApiKey apiKey) {
        this.apiKey = apiKey;
    }

    public abstract void doExecute(A client) throws RemoteException;

    public final Listeners.ApiKey getApiKey() {
        return apiKey;
    }

    public final void run(A client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
            throw e;
        } catch (RemoteException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
        }
    }

    public final void setFailedResult(Status status) {
        setResult(createFailedResult(status), status);
    }
}
