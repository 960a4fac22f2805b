/*
 * A Runnable that, when run, hands the resource held by its TaskContext to
 * ResourceReleaser.release.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {

    public final TaskContext source;

    public ReleaseRunnable(TaskContext wakeLock) {
        this.source = wakeLock;
    }

    @Override
    public final void run() {
        ResourceReleaser.release(this.source.resource);

    }
}
