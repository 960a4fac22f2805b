// Stands in for Guava's Platform.newArray: a new array of the same component type as reference.
package unnamed;

import java.lang.reflect.Array;

public final class ArraysCompat {

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(T[] reference, int length) {
        return (T[]) Array.newInstance(reference.getClass().getComponentType(), length);
    }
}
