package unnamed;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import java.util.Arrays;
import java.util.Objects;

public class ObjectUtils {
    /**
     * Fallback compatibility method for {@link java.util.Objects#equals(Object, Object)} for
     * devices before API level 19.
     */
    public static boolean objectsEqual(final Object a, final Object b) {
        // Same null rules as Objects.equals: two nulls are equal, null and non-null are not.
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            return a == b || a != null && a.equals(b);
        }
        return Objects.equals(a, b);
    }

    /**
     * An array is created with the provided {@code objects} that is used to compute the
     * array's hash.
     */
    public static int hashObjects(final Object... objects) {
        // Both branches compute the same value; a null array hashes to 0.
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            return Arrays.hashCode(objects);
        }
        return Arrays.hashCode(objects);
    }
}
