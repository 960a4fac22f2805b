package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Gson itself as its adapters use it: finds the adapter for a type by asking each
 * registered factory in turn.
 */
public class ValueAdapterRegistry {
    public final List<ValueAdapterFactory> factories;

    public ValueAdapterRegistry(List<ValueAdapterFactory> factories) {
        this.factories = new ArrayList<>(factories);
    }

    public <T> ValueAdapter<T> getAdapter(Class<T> type) {
        TypeRef<T> typeRef = TypeRef.get(type);
        for (ValueAdapterFactory factory : factories) {
            ValueAdapter<T> adapter = factory.create(this, typeRef);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("cannot handle " + type);
    }
}
