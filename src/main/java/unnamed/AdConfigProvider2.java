/*
 * Exposes ad configuration flags through a shared static instance whose get() delegates to a
 * supplier wrapped by Suppliers.asSerializable. The static helpers fetch the current
 * AdConfigValues from that instance on each call and return one flag from it.
 */
package unnamed;

public final class AdConfigProvider2 implements ValueSupplier {
    public final ValueSupplier<AdConfigValues> provider;
    public static AdConfigProvider2 instance = new AdConfigProvider2();

    public AdConfigProvider2(ValueSupplier<AdConfigValues> supplier) {
        this.provider = Suppliers.asSerializable(supplier);
    }

    public static boolean isFeatureEnabled() {
        // The class implements ValueSupplier raw, so get() returns Object and the cast is needed.
        AdConfigValues adConfigProvider = (AdConfigValues) instance.get();

        return adConfigProvider.featureEnabled();
    }

    public static boolean isDebugEnabled() {
        AdConfigValues adConfigProvider = (AdConfigValues) instance.get();

        return adConfigProvider.debugEnabled();
    }

    @Override
    public final Object get() {
        return provider.get();
    }

    public AdConfigProvider2() {
        // The default supplier is wrapped here and then again by the one-argument constructor.
        this(Suppliers.asSerializable(new DefaultConfigSupplier()));
    }

}
