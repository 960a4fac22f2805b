package unnamed;

/**
 * Sets the onboarding screen up: its login buttons, its back button and its next button.
 */
public class OnboardingPresenterImpl implements OnboardingPresenter {

    private final StateCallback view;

    public OnboardingPresenterImpl(StateCallback view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.prepareLoginButtons();
        view.setupBackButton();
        view.onPlay();
    }
}
