package unnamed;

/**
 * Stands in for the Firebase components Preconditions.checkNotNull used by the event bus.
 */
public final class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
