package unnamed;

/**
 * Stands in for Gson's TypeAdapterFactory: makes the adapter for a type it handles, else null.
 */
public interface ValueAdapterFactory {
    <T> ValueAdapter<T> create(ValueAdapterRegistry registry, TypeRef<T> type);
}
