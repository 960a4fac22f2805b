/*
 * Process-wide executor provider, preset to a default at class load; volatile, so a replacement is
 * visible across threads.
 */
package unnamed;

public final class ServiceHolder {
    public static volatile ExecutorProvider instance;
    
    static {
        instance = new DefaultExecutorProvider(null);
    }
    
    public static ExecutorProvider getInstance() {
        return instance;
    }
}
