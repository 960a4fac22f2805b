/*
 * Keys that match on the identity of their target object and the contents of their tag string.
 */
package unnamed;

public final class IdentityKeys<L> {

  public final void clear() {
  }

  public static final class IdentityKey<L> {

    public L target;
    public String tag;

    @Override
    public final boolean equals(Object other) {
      if(this == other) {
        return true;
      } else if(!(other instanceof IdentityKeys.IdentityKey)) {
        return false;
      } else {
        IdentityKeys.IdentityKey otherKey = (IdentityKeys.IdentityKey)other;
        return this.target == otherKey.target && this.tag.equals(otherKey.tag);
      }
    }

    @Override
    public final int hashCode() {
      // Uses identityHashCode so the hash agrees with the reference comparison in equals; a null
      // tag throws in both methods.
      return System.identityHashCode(this.target) * 31 + this.tag.hashCode();
    }
  }
}
