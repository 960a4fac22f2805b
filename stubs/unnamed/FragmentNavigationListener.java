package unnamed;

/**
 * Stands in for the AdscendMedia SDK profile survey host: the activity that moves between the
 * question screens, told by index which screen the user leaves.
 */
public interface FragmentNavigationListener {
    void onContinue(int index);

    void onPrevious(int index);

    void onGoBack(int index);

    void onComplete(int index);

    default void onNext(int index) {
        onContinue(index);
    }
}
