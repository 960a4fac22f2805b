/*
 * Turns a void API response into LoginCallback calls: a response becomes onSuccess and an error
 * message becomes onFail. A null callback makes both a no-op.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class CallbackAdapter implements ApiClient.ResponseCallback<Void> {
    public final FacebookLoginHelper.LoginCallback callback;

    /**
     * The request argument is not stored; only the callback is kept.
     */
    public CallbackAdapter(FacebookCallback<LoginResult> request, FacebookLoginHelper.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Void resp) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (callback != null) {
            callback.onFail(errorMessage);
        }
    }
}
