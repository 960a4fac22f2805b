package unnamed;

import com.melrolor.rewardscore.activity.LoginActivity;

/**
 * Where the login screen goes once the config is loaded: on to the main screen for a signed-in
 * user, through the onboarding pages on the first launch, else it stays.
 */
public final class AuthNavigator {

    private AuthNavigator() {
    }

    public static void navigate(LoginActivity activity) {
        if (!AppPrefs.getPreAuthKey().isEmpty() && AppPrefs.isAuthSuccessful()) {
            activity.openMainActivity();
        } else if (AppPrefs.isFirstLaunch()) {
            AppPrefs.setFirstLaunch(false);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.container, new OnboardingFragment())
                    .commitAllowingStateLoss();
        }
    }
}
