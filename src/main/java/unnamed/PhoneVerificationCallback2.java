package unnamed;

import io.adjoe.protection.AdjoeProtectionException;

import org.json.JSONObject;

public final class PhoneVerificationCallback2 extends ApiClient2.JsonCallback {

    /**
     * Status listener
     */
    public final AdjoeProtection.StatusCallback listener;

    /**
     * Callback to be notified about the success or failure of the phone number verification status
     * call
     *
     * @param listener gets notified about success or failure of verification status
     */
    public PhoneVerificationCallback2(AdjoeProtection.StatusCallback listener) {
        this.listener = listener;
    }

    /**
     * Parses the server response for whether the user is verified or not. Then notifies the
     * listener.
     *
     * @param jsonObject the server response in JSON format
     */
    @Override
    public final void onSuccess(JSONObject jsonObject) {

        try {
            // getBoolean throws when "verified" is missing or is not a boolean. That throw goes to
            // the catch below and is reported as an error.
            if (jsonObject.getBoolean("verified")) {
                // With a null listener, every result is dropped without notice.
                if (listener != null)
                    listener.onVerified();
            } else {
                if (listener != null)
                    listener.onNotVerified();
            }

        } catch (Exception e) {
            if (listener != null)
                listener.onError(new AdjoeProtectionException("phone verification status error", e));
        }
    }

    /**
     * Forwards the exception to the listener.
     *
     * @param exception the error that caused the failure
     */
    @Override
    public final void onFailure(Exception exception) {
        if (listener != null)
            listener.onError(new AdjoeProtectionException("phone verification status error", exception));
    }
}
