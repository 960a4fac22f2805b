package unnamed;

import android.app.Activity;

/**
 * Signs the user in at the backend with a social provider's token.
 */
public final class AuthManager {

    private static AuthManager instance;

    private AuthManager() {
    }

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /** via is "facebook" or "google"; the callback hears of the backend's answer. */
    public void socialLogin(Activity activity, String via, String token, ApiClient.ResponseCallback<Void> callback) {
        ApiClient.getInstance().signIn(activity, via, token, callback);
    }
}
