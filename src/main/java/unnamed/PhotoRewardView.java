package unnamed;

/**
 * The first onboarding page, as its presenter drives it.
 */
public interface PhotoRewardView {
    void hideAllViews();

    void onSkip();

    void startEntryAnimation();
}
