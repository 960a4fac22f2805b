/*
 * Provider that hands back the same object on every get call.
 */
package unnamed;

public final class ConstantSupplier implements ValueProvider {
    static {
        new ConstantSupplier(null);
    }

    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    /**
     * Unlike the constructor, this factory rejects null, so a provider built through it never
     * returns null.
     */
    public static <K> ValueProvider<K> of(K instance) {
        NullChecks.checkNotNull(instance, "instance cannot be null");
        return new ConstantSupplier(instance);
    }
}
