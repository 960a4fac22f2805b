// Stands in for Guava's Lists: equals and index search as java.util.List defines them.
package unnamed;

import java.util.List;

public final class ListHelper {

    public static boolean equalsImpl(List<?> list, Object other) {
        if (other == list) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) other;
        int size = list.size();
        if (size != that.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object a = list.get(i);
            Object b = that.get(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    public static int indexOfImpl(List<?> list, Object element) {
        for (int i = 0; i < list.size(); i++) {
            if (element.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOfImpl(List<?> list, Object element) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (element.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
