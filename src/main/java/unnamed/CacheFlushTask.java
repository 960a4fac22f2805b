/*
 * Runnable that flushes the cache CacheManager holds for its source client's cacheKey when run.
 */
package unnamed;

public final class CacheFlushTask implements Runnable {
    public final CacheClient source;

    public CacheFlushTask(CacheClient source) {
        this.source = source;
    }

    @Override
    public final void run() {
        CacheManager.instance.cacheFor(this.source.cacheKey).flush();
    }
}
