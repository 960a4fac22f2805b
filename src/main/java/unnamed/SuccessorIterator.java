/*
 * Walks a chain from a start value, making each next element by calling advance on the current
 * one; a null value ends iteration, so a null start gives an empty iterator.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class SuccessorIterator<T> extends UnmodifiableIterator<T> {

    public T current;

    public SuccessorIterator(T value) {
        this.current = value;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final T next() {
        if (hasNext()) {
            T value;
            try {
                value = this.current;
            } finally {
                // advance runs only after the current value is captured, so next returns the old
                // value and stores its successor.
                this.current = advance(this.current);
            }
            return value;
        }
        throw new NoSuchElementException();
    }

    public abstract T advance(T arg);
}
