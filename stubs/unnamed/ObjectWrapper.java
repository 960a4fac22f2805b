package unnamed;

/**
 * Stands in for the Play services ObjectWrapper: wraps a local object in a binder
 * (BinderProxy) and unwraps it again.
 */
public final class ObjectWrapper<T> extends BinderProxy.Stub {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static <T> BinderProxy wrap(T value) {
        return new ObjectWrapper<>(value);
    }

    public static Object unwrap(BinderProxy wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<?>) wrapper).value : null;
    }
}
