package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the phenotype flag-version counter: each change of a loader's values moves the
 * version on, so cached flag values know to read again.
 */
public final class ChangeNotifier {
    public static final AtomicInteger VERSION = new AtomicInteger();

    public static void notifyChanged() {
        VERSION.incrementAndGet();
    }

    public static int version() {
        return VERSION.get();
    }
}
