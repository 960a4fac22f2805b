package unnamed;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.User;

/**
 * Tells the crash reports and the analytics which user is signed in.
 */
public final class UserIdentifier {

    private UserIdentifier() {
    }

    public static void identify(User user) {
        ErrorLogger.setCustomKey("user_id", String.valueOf(user.getId()));
        MyApp.getInstance().getDataManager().setUserProperty("user_id", String.valueOf(user.getId()));
    }
}
