/*
 * clone() forwards to copy(), which is final and always throws UnsupportedOperationException, so
 * subclasses cannot override it.
 */
package unnamed;

public abstract class AbstractCopyable implements Copyable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final Copyable copy() {
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }
}
