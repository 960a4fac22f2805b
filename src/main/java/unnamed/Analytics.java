package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.melrolor.rewardscore.MyApp;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The onboarding's page flow: which page is shown, which comes next (with the views it shares
 * with it), whether a page is animating, and the onboarding's analytics events.
 */
public final class Analytics {

    private static final List<String> PAGES = Arrays.asList(PhotoRewardFragment.TAG,
            OnboardingPickedOffersFragment.TAG, OnboardingCompleteOffersFragment.TAG,
            OnboardingClaimRewardsFragment.TAG, OnboardingInviteFriendsFragment.TAG,
            OnboardingLoginFragment.TAG);

    public static boolean isReady;
    public static boolean isAnimating;

    private static String current = PhotoRewardFragment.TAG;
    private static String next = OnboardingPickedOffersFragment.TAG;
    private static Map<View, String> shared;

    private Analytics() {
    }

    public static void init() {
        isReady = true;
    }

    /** Names the page that comes next, and the views it shares. */
    public static void logEvent(String destinationKey, Map<View, String> sharedElements) {
        next = destinationKey;
        shared = sharedElements;
    }

    /** Points the next page at the one that follows the page shown. */
    public static void advance() {
        next = following(current);
        shared = null;
    }

    public static String nextDestination() {
        return next;
    }

    public static Map<View, String> sharedElements() {
        return shared;
    }

    private static String following(String page) {
        int index = PAGES.indexOf(page);
        return index >= 0 && index + 1 < PAGES.size() ? PAGES.get(index + 1) : "";
    }

    /** Shows a page inside the onboarding screen. */
    public static void showFragment(Fragment parent, Fragment page, Map<View, String> sharedElements) {
        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
        if (sharedElements != null) {
            for (Map.Entry<View, String> element : sharedElements.entrySet()) {
                transaction.addSharedElement(element.getKey(), element.getValue());
            }
        }
        transaction.replace(ViewIds.contentLayout, page).addToBackStack(null).commitAllowingStateLoss();
        String tag = page.getClass().getSimpleName();
        // The page becomes current whenever it shows, also when BACK brings it back.
        page.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && PAGES.contains(tag)) {
                current = tag;
                next = following(tag);
                shared = null;
            }
        });
    }

    public static void showFragmentWithTransition(Fragment parent, Fragment page, Map<View, String> sharedElements) {
        showFragment(parent, page, sharedElements);
    }

    public static void trackConversionEvent(String event, Map<String, String> params) {
        MyApp.getInstance().getDataManager().track(event + (params != null ? " " + params : ""));
    }
}
