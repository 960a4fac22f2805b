package unnamed;

import com.melrolor.rewardscore.MyApp;
import com.parse.Parse;
import com.parse.ParseUser;

/**
 * Checks the Parse set-up once the app has initialized it.
 */
public final class ParseInitializer {

    private ParseInitializer() {
    }

    public static void init(MyApp app) {
        Logger2.log(AppLogTags.TAG, "Parse " + (Parse.isInitialized() ? "ready" : "not initialized")
                + ", user " + (ParseUser.getCurrentUser() != null ? "anonymous" : "none"));
    }
}
