/*
 * Holds a process-wide supplier of AdsFeatures and offers two static checks that read the current
 * features through the shared instance. The no-argument constructor wraps a constant
 * AdsFeaturesImpl, and any supplier given is passed through Suppliers.asSerializable before being
 * stored.
 */
package unnamed;

public final class AdsFlagsSupplier implements ValueSupplier {

    public final ValueSupplier<AdsFeatures> supplier;

    public static AdsFlagsSupplier instance = new AdsFlagsSupplier();

    public AdsFlagsSupplier() {
        this(Suppliers.constant(new AdsFeaturesImpl()));
    }

    public AdsFlagsSupplier(ValueSupplier<AdsFeatures> supplier) {
        this.supplier = Suppliers.asSerializable(supplier);
    }

    public static boolean isEnabled() {
        return ((AdsFeatures) instance.get()).isEnabled();
    }

    public static boolean isAltEnabled() {
        return ((AdsFeatures) instance.get()).isAltEnabled();
    }

    @Override
    public final Object get() {
        return supplier.get();
    }

}
