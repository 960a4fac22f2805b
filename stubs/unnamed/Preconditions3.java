package unnamed;

/**
 * Stands in for RxJava's ObjectHelper.requireNonNull.
 */
public final class Preconditions3 {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
