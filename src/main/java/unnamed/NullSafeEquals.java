/*
 * Null-tolerant equality: true for the same reference, both null included, otherwise
 * obj1.equals(obj2) when obj1 is non-null.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class NullSafeEquals extends EquivalenceBase {

  public static boolean equalsNullSafe(@NullableDecl Object obj1, @NullableDecl Object obj2) {
    return (obj1 == obj2) || ((obj1 != null) && obj1.equals(obj2));
  }
}
