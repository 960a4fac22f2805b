package unnamed;

/**
 * Starts the first onboarding page.
 */
public interface PhotoRewardPresenter extends Runnable {
}
