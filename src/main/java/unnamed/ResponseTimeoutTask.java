/*
 * When run, it aborts the loader's pending request and reports error code 2 with a timeout
 * message, or does nothing if no request is pending; the check and both actions happen under the
 * loader's lock.
 */
package unnamed;

public final class ResponseTimeoutTask implements Runnable {
    public final AdResponseLoader loader;

    public ResponseTimeoutTask(AdResponseLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        Object lock = AdResponseLoader.getLock(this.loader);
        synchronized (lock) {
            if (this.loader.pendingRequest == null) {
                return;
            }
            this.loader.abort();
            AdResponseLoader.reportError(this.loader, 2, "Timed out waiting for ad response.");
        }
    }
}
