/*
 * Task that, when run, calls StateOwner.updateState on its stored owner with 1.
 */
package unnamed;

public final class OwnerRunnable implements Runnable {
    public final StateOwner owner;

    public OwnerRunnable(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StateOwner.updateState(this.owner, 1);
    }
}
