/*
 * Runnable that, when run, hands the owner's result to the owner's listener, reading both through
 * ListenerOwner's static accessors.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final ListenerOwner owner;

    public CallbackRunnable(ListenerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ListenerOwner.getListener(this.owner).onResult(ListenerOwner.getResult(this.owner));
    }
}
