// Stand-in for the analytics SDK's start-up (no analytics service is reached here): it only logs
// that the session started.
package unnamed;

import com.melrolor.rewardscore.MyApp;

public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void init(MyApp app) {
        Logger2.log(AppLogTags.TAG, "Analytics started for " + app.getPackageName());
    }
}
