/*
 * Resets a photo-reward view in a fixed order (hide all views, skip, start the entry animation),
 * and only then reports state 1 to the dispatcher.
 */
package unnamed;

public class CleanupTask implements PhotoRewardPresenter {

    public PhotoRewardView connection;
    public StateCallback dispatcher;

    public CleanupTask(PhotoRewardView connection, StateCallback dispatcher) {
        this.connection = connection;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        this.connection.hideAllViews();
        this.connection.onSkip();
        this.connection.startEntryAnimation();
        this.dispatcher.onStateChanged(1);
    }
}
