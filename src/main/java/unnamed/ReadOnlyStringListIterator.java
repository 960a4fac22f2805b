/*
 * Iteration starts at startIndex, and each position and direction query goes to the delegate, so
 * this iterator moves exactly as the backing list's own iterator would.
 */
package unnamed;

import java.util.ListIterator;

/**
 * List iterator over UnmodifiableStringList's backing list. Reads go to the backing iterator, and
 * every mutator throws.
 */
public final class ReadOnlyStringListIterator implements ListIterator {
    public final UnmodifiableStringList outer;
    public ListIterator<String> delegate;
    public final int startIndex;

    public ReadOnlyStringListIterator(final UnmodifiableStringList outer, final int startIndex) {
        this.outer = outer;
        this.startIndex = startIndex;
        // listIterator rejects an index below zero or above the list size with
        // IndexOutOfBoundsException, so a bad start fails at construction.
        this.delegate = UnmodifiableStringList.getDelegate(this.outer).listIterator(this.startIndex);
    }

    @Override
    public final void add(Object o) {
        // The cast runs first, so a non-String argument raises ClassCastException instead of
        // UnsupportedOperationException; set behaves the same way.
        String s = (String) o;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        String s = (String) o;
        throw new UnsupportedOperationException();
    }
}
