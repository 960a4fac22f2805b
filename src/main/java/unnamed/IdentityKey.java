package unnamed;

/**
 * Key that matches by the identity of its target object together with an int index.
 */
public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(final Object target, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }

        final IdentityKey key = (IdentityKey) obj;

        // Compares targets by reference, not equals(), so equal but distinct objects give
        // different keys.
        return this.target == key.target && this.index == key.index;
    }

    @Override
    public final int hashCode() {
        // Identity hash matches the reference comparison in equals().
        return System.identityHashCode(this.target) * 0xffff + this.index;
    }
}
