package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.models.User;

/**
 * Signs the user out of Facebook and Google, forgets the user and returns to the login screen.
 */
public final class LogoutManager {

    private LogoutManager() {
    }

    public static void logout(Activity activity, FacebookManager facebookManager, FacebookLoginHelper googleHelper) {
        if (facebookManager != null) {
            facebookManager.logOut2();
        }
        if (googleHelper != null) {
            googleHelper.signOut();
        }
        AppPrefs.clearUserData();
        User.clearUserInstance();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
