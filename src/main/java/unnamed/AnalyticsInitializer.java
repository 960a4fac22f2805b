package unnamed;

import com.melrolor.rewardscore.MyApp;

/**
 * Starts the app's analytics session.
 */
public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void init(MyApp app) {
        Logger2.log(AppLogTags.TAG, "Analytics started for " + app.getPackageName());
    }
}
