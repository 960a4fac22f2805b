package unnamed;

/**
 * Runs LockOwner.execute for its owner while holding the lock from LockOwner.getLock, and unlocks
 * in finally even when execute throws.
 */
public final class LockedTask implements Runnable {
    public final LockOwner owner;

    public LockedTask(LockOwner lockOwner) {
        this.owner = lockOwner;
    }

    @Override
    public final void run() {
        LockOwner.getLock(owner).lock();
        try {
            LockOwner.execute(owner);
        } finally {
            LockOwner.getLock(owner).unlock();
        }
    }
}
