/*
 * Looks up extension info by containing message and field number, using an IdentityKey built from
 * the pair as the map key. Instances from the no-argument constructor are backed by a mutable
 * HashMap. EMPTY is built on an immutable empty map, so every lookup on it returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public final Map<IdentityKey, GeneratedMessageLite.ExtensionInfo<?, ?>> extensionsByKey;
    public static final ExtensionRegistry EMPTY;

    static {
        loadExtensionClass();
        EMPTY = new ExtensionRegistry(true);
    }

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap();
    }

    /**
     * Probes for the class with Class.forName; a missing class yields null instead of an
     * exception.
     */
    public static Class<?> loadExtensionClass() {
        try {
            return Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public ExtensionRegistry(boolean zero) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getGeneratedInstance() {
        return ExtensionRegistryProvider.getRegistry();
    }

    /**
     * Returns null when no entry matches the message and number pair.
     */
    public final <ContainingType extends Message2> GeneratedMessageLite.ExtensionInfo<ContainingType, ?> findLiteExtensionByNumber(ContainingType containingType, int i) {
        return (GeneratedMessageLite.ExtensionInfo<ContainingType, ?>) this.extensionsByKey.get(new IdentityKey(containingType, i));
    }
}
