package unnamed;

/**
 * Stands in for Gson's TypeToken, for plain classes: the type an adapter is asked for.
 */
public final class TypeRef<T> {
    public final Class<? super T> rawType;

    public TypeRef(Class<? super T> rawType) {
        this.rawType = rawType;
    }

    public static <T> TypeRef<T> get(Class<T> type) {
        return new TypeRef<T>(type);
    }

    public Class<? super T> getRawType() {
        return rawType;
    }
}
