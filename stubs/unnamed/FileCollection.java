package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the immutable list Crashlytics keeps its report parts in: a copy of the given
 * elements that can't be changed.
 */
public final class FileCollection<E> extends AbstractList<E> {
    public final List<E> elements;

    public FileCollection(List<E> elements) {
        this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
    }

    public static <E> FileCollection<E> from(List<E> elements) {
        return new FileCollection<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
