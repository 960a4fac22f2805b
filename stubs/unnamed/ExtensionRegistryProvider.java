// Stands in for protobuf-lite's ExtensionRegistryFactory: hands out the one registry of generated extensions.
package unnamed;

public final class ExtensionRegistryProvider {
    private static final ExtensionRegistry GENERATED = new ExtensionRegistry();

    public static ExtensionRegistry getRegistry() {
        return GENERATED;
    }
}
