// Stands in for Guava's SingletonImmutableList: an ImmutableList of exactly one element.
package unnamed;

public final class SingletonImmutableList<E> extends ImmutableList<E> {
    private final transient E element;

    public SingletonImmutableList(E element) {
        if (element == null) {
            throw new NullPointerException();
        }
        this.element = element;
    }

    @Override
    public E get(int index) {
        Preconditions.checkElementIndex(index, 1);
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
