// Stands in for Guava's ForwardingObject: an object that forwards to delegate().
package unnamed;

public abstract class DelegatingObject {

    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
