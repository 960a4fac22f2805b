/*
 * Holds a process-wide supplier of BooleanFeatureFlags and offers two static checks that read the
 * shared instance on each call. By default the supplier is a constant DefaultFeatureFlags passed
 * through ValueSuppliers.asSerializable. Replacing instance changes what both checks return.
 */
package unnamed;

public final class BooleanFlagsSupplier implements ValueSupplier {
    public static BooleanFlagsSupplier instance = new BooleanFlagsSupplier();
    public final ValueSupplier<BooleanFeatureFlags> delegate;

    public BooleanFlagsSupplier() {
        this(ValueSuppliers.constant(new DefaultFeatureFlags()));
    }

    public BooleanFlagsSupplier(ValueSupplier<BooleanFeatureFlags> valueSupplier) {
        this.delegate = ValueSuppliers.asSerializable(valueSupplier);
    }

    public static boolean isFeatureEnabled() {
        return ((BooleanFeatureFlags) instance.get()).isFeatureEnabled();
    }

    public static boolean isOtherFeatureEnabled() {
        return ((BooleanFeatureFlags) instance.get()).isOtherFeatureEnabled();
    }

    @Override
    public final Object get() {
        return (BooleanFeatureFlags) this.delegate.get();
    }
}
