package unnamed;

import io.adjoe.protection.AdjoeProtectionException;

import org.json.JSONObject;

/** Stands in for the adjoe protection callback of the code check, told apart by HTTP status. */
public class CodeVerifyCallback extends ApiClient2.JsonCallback {
    public final AdjoeProtection.VerifyCallback callback;

    public CodeVerifyCallback(AdjoeProtection.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onVerified();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        onSuccess();
    }

    @Override
    public void onFailure(Exception exception) {
        if (callback == null) {
            return;
        }
        int code = exception instanceof ResponseHandler.HttpError ? ((ResponseHandler.HttpError) exception).code : 0;
        if (code == 400) {
            callback.onInvalidCode();
        } else if (code == 403) {
            callback.onMaxAllowedDevicesReached();
        } else if (code == 429) {
            callback.onTooManyAttempts();
        } else {
            callback.onError(new AdjoeProtectionException("phone verification verify error", exception));
        }
    }
}
