// Stands in for Guava's ExtraObjectsMethodsForWeb: the empty base of Objects (NullSafeEquals).
package unnamed;

public class EquivalenceBase {
}
