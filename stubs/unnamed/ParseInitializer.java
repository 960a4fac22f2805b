// Stand-in for the Parse SDK's set-up step after Parse.initialize (no Parse server is reached
// here): it only logs whether Parse is initialized and has its anonymous user.
package unnamed;

import com.melrolor.rewardscore.MyApp;
import com.parse.Parse;
import com.parse.ParseUser;

public final class ParseInitializer {

    private ParseInitializer() {
    }

    public static void init(MyApp app) {
        Logger2.log(AppLogTags.TAG, "Parse " + (Parse.isInitialized() ? "ready" : "not initialized")
                + ", user " + (ParseUser.getCurrentUser() != null ? "anonymous" : "none"));
    }
}
