package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for the GoogleApiClient's lock holder: a lock and the work to do while holding it.
 */
public class LockOwner {
    public final Lock lock = new ReentrantLock();
    public final Runnable work;

    public LockOwner(Runnable work) {
        this.work = work;
    }

    public static Lock getLock(LockOwner owner) {
        return owner.lock;
    }

    public static void execute(LockOwner owner) {
        owner.work.run();
    }
}
