package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the Gservices "settings changed" flag: set when a watched setting changed.
 */
public final class ObserverFlag {
    public static final AtomicBoolean FLAG = new AtomicBoolean();

    public static AtomicBoolean getFlag() {
        return FLAG;
    }
}
