package unnamed;

/**
 * Callbacks for playback state changes and release, plus hooks that set up the login buttons and
 * the back button.
 */
public interface StateCallback {
    void onPlay();

    void onPause();

    void onStop();

    void onStateChanged(int state);

    void onRelease();

    void prepareLoginButtons();

    void setupBackButton();
}
