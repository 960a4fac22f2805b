package unnamed;

/**
 * Drives the onboarding screen.
 */
public interface OnboardingPresenter {
    void start();
}
