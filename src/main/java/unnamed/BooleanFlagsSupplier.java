package unnamed;

public final class BooleanFlagsSupplier implements ValueSupplier {
    /**
     * Shared instance behind the static checks. Replacing it changes what both static methods
     * report.
     */
    public static BooleanFlagsSupplier instance = new BooleanFlagsSupplier();
    public final ValueSupplier<FeatureFlags> delegate;

    /**
     * By default, it delegates to ValueSuppliers.constant over a single DefaultFeatureFlags.
     */
    public BooleanFlagsSupplier() {
        this(ValueSuppliers.constant(new DefaultFeatureFlags()));
    }

    public BooleanFlagsSupplier(ValueSupplier<FeatureFlags> valueSupplier) {
        this.delegate = ValueSuppliers.asSerializable(valueSupplier);
    }

    public static boolean isFeatureEnabled() {
        return ((FeatureFlags) instance.get()).isFeatureEnabled();
    }

    public static boolean isOtherFeatureEnabled() {
        return ((FeatureFlags) instance.get()).isOtherFeatureEnabled();
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }
}
