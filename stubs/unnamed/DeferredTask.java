// Stands in for the library's queued task base (DismissDialogTask): running it executes it.
package unnamed;

public abstract class DeferredTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
