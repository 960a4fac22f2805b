package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stands in for the ads signal collector's releaser: closes a held resource that can be closed.
 */
public final class ResourceReleaser {

    public static void release(Object resource) {
        if (resource instanceof Closeable) {
            try {
                ((Closeable) resource).close();
            } catch (IOException e) {
                // already unusable
            }
        }
    }
}
