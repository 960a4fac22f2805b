package unnamed;

/**
 * Stands in for the null check of the Firebase components runtime (Preconditions.checkNotNull
 * with a message), under the name the decompiled copies use.
 */
public final class NullChecks {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
