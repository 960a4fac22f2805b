/*
 * A Runnable that, when run, stores the result of AssignmentOwner.compute(owner) in that owner's
 * computedValue field.
 */
package unnamed;

public final class DeferredAssignTask implements Runnable {
    public final AssignmentOwner owner;

    public DeferredAssignTask(AssignmentOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.computedValue = AssignmentOwner.compute(owner);
    }
}
