/*
 * Static helpers that create typed arrays, resize them by copying, and throw with the element's
 * index when an element is null. The copy and null-check helpers are built on newArray and
 * checkElementNotNull.
 */
package unnamed;

public final class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static <T> T[] newArray(T[] reference, int length) {
        return ArraysCompat.newArray(reference, length);
    }

    public static <T> T[] copyOf(T[] original, int newLength) {
        T[] copy = newArray(original, newLength);
        // Only the shorter length is copied. Growing from 3 to 5 leaves the last two slots null,
        // and shrinking truncates.
        int min = Math.min(original.length, newLength);
        System.arraycopy(original, 0, copy, 0, min);
        return copy;
    }

    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }

    public static Object[] checkNotNullElements(Object... contents) {
        return checkNotNullElementsUpTo(contents, contents.length);
    }

    public static Object[] checkNotNullElementsUpTo(Object[] contents, int toIndex) {
        for (int i = 0; i < toIndex; i++) {
            checkElementNotNull(contents[i], i);
        }
        return contents;
    }
}
