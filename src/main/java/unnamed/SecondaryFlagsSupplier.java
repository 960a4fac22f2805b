/*
 * Keeps a shared supplier of SecondaryFlags, by default a constant DefaultSecondaryFlags passed
 * through ValueSuppliers.asSerializable. isEnabled reads the static instance on each call, so
 * replacing instance changes its answer.
 */
package unnamed;

public final class SecondaryFlagsSupplier implements ValueSupplier {
    public static SecondaryFlagsSupplier instance = new SecondaryFlagsSupplier();
    public final ValueSupplier<SecondaryFlags> delegate;

    public SecondaryFlagsSupplier() {
        this(ValueSuppliers.constant(new DefaultSecondaryFlags()));
    }

    public SecondaryFlagsSupplier(ValueSupplier<SecondaryFlags> valueSupplier) {
        this.delegate = ValueSuppliers.asSerializable(valueSupplier);
    }

    public static boolean isEnabled() {
        return ((SecondaryFlags) instance.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (SecondaryFlags) this.delegate.get();
    }
}
