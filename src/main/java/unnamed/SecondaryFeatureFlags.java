/*
 * Holds a process-wide instance that serves SecondaryFlagValues from a wrapped provider. Each
 * static accessor fetches the current values from INSTANCE and reads one boolean from them. The
 * no-argument constructor, used for INSTANCE, supplies a DefaultSecondaryFlagsProvider.
 */
package unnamed;

public final class SecondaryFeatureFlags implements Provider {

    public static SecondaryFeatureFlags INSTANCE = new SecondaryFeatureFlags();

    public final Provider<SecondaryFlagValues> provider;

    public SecondaryFeatureFlags(Provider<SecondaryFlagValues> provider) {
        this.provider = Providers.wrap(provider);
    }

    public static boolean isPrimaryFlagEnabled() {
        // The cast relies on the provider yielding SecondaryFlagValues; any other type fails with
        // ClassCastException.
        return ((SecondaryFlagValues) INSTANCE.get()).primaryFlag();
    }

    public static boolean isSecondaryFlagEnabled() {
        return ((SecondaryFlagValues) INSTANCE.get()).secondaryFlag();
    }

    public static boolean isTertiaryFlagEnabled() {
        return ((SecondaryFlagValues) INSTANCE.get()).tertiaryFlag();
    }

    public static boolean isQuaternaryFlagEnabled() {
        return ((SecondaryFlagValues) INSTANCE.get()).quaternaryFlag();
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }

    public SecondaryFeatureFlags() {
        this(Providers.wrap(new DefaultSecondaryFlagsProvider()));
    }

}
