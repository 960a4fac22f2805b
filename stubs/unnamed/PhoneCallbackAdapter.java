package unnamed;

import io.adjoe.protection.AdjoeProtectionException;

import org.json.JSONObject;

/** Stands in for the adjoe protection callback of the phone check, told apart by HTTP status. */
public class PhoneCallbackAdapter extends ApiClient2.JsonCallback {
    public final AdjoeProtection.PhoneCallback callback;

    public PhoneCallbackAdapter(AdjoeProtection.PhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (callback == null) {
            return;
        }
        if (json.optBoolean("verified")) {
            callback.onAlreadyVerified();
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (callback == null) {
            return;
        }
        int code = exception instanceof ResponseHandler.HttpError ? ((ResponseHandler.HttpError) exception).code : 0;
        if (code == 400) {
            callback.onInvalidCountryCode();
        } else if (code == 409) {
            callback.onAlreadyTaken();
        } else if (code == 429) {
            callback.onTooManyAttempts();
        } else {
            callback.onError(new AdjoeProtectionException("phone verification check error", exception));
        }
    }
}
