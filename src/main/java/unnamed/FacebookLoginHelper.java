package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.LoginActivity;

/**
 * Google sign-in for one activity: the account's id token signs the user in at the backend.
 */
public class FacebookLoginHelper {

    public static final String TAG = "FacebookLoginHelper";
    public static final int RC_SIGN_IN = 9001;

    /** The outcome of a sign-in. */
    public interface LoginCallback {
        void onSuccess();

        void onFail(String message);
    }

    private final GoogleSignInClient client;
    private LoginActivity loginActivity;

    public FacebookLoginHelper(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(StringResourceIds.server_web_client_id))
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    public void loginWithGoogle(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        loginActivity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || loginActivity == null) {
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (account == null) {
            ToastHelper.showMessage(loginActivity, loginActivity.getString(StringResourceIds.generic_error));
            return;
        }
        final LoginActivity target = loginActivity;
        AuthManager.getInstance().socialLogin(target, "google", account.getIdToken(),
                new CallbackAdapter(null, new LoginCallback() {
                    @Override
                    public void onSuccess() {
                        MyApp.getInstance().getDataManager().setUserProperty("auth_method", "google");
                        AppPrefs.setPreLoginViaKey("Google");
                        target.openMainActivity();
                        BreadCrumbAlarmManager.getInstance().onResume(target);
                    }

                    @Override
                    public void onFail(String message) {
                        ToastHelper.showMessage(target, message);
                    }
                }));
    }

    public void signOut() {
        client.signOut();
    }

    public void release() {
        loginActivity = null;
    }
}
