/*
 * Base Runnable whose run lowers the current thread's priority before calling the subclass's
 * execute.
 */
package unnamed;

public abstract class PriorityRunnable
implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        // 10 = background thread priority
        android.os.Process.setThreadPriority(10);
        this.execute();
    }
}
