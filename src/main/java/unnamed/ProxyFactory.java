/*
 * Wraps a ProxyClass made from an identifier and JSON string into a DependencyFactory.
 */
package unnamed;

public class ProxyFactory {
    public static DependencyFactory<?> createProxy(String identifier, String keymashJson) {
        return DependencyFactory.of(ProxyClass.create(identifier, keymashJson), ProxyClass.class);
    }
}
