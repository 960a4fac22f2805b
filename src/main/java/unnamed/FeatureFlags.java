/*
 * Holds a process-wide instance that serves flag values from a wrapped provider. Each static
 * accessor fetches the current FeatureFlagValues from INSTANCE and reads one boolean from it. The
 * no-argument constructor, used for INSTANCE, supplies a DefaultFeatureFlagsProvider.
 */
package unnamed;

public final class FeatureFlags implements Provider {

    public static FeatureFlags INSTANCE = new FeatureFlags();

    public final Provider<FeatureFlagValues> provider;

    public FeatureFlags(Provider<FeatureFlagValues> provider) {
        this.provider = Providers.wrap(provider);
    }

    public static boolean isPrimaryFlagEnabled() {
        // The cast relies on the provider yielding FeatureFlagValues; any other type fails with
        // ClassCastException.
        return ((FeatureFlagValues) INSTANCE.get()).primaryFlag();
    }

    public static boolean isSecondaryFlagEnabled() {
        return ((FeatureFlagValues) INSTANCE.get()).secondaryFlag();
    }

    public static boolean isTertiaryFlagEnabled() {
        return ((FeatureFlagValues) INSTANCE.get()).tertiaryFlag();
    }

    public static boolean isQuaternaryFlagEnabled() {
        return ((FeatureFlagValues) INSTANCE.get()).quaternaryFlag();
    }

    @Override
    public final Object get() {
        // Each call asks the wrapped provider again, so the accessors read whatever it currently
        // returns.
        return this.provider.get();
    }

    public FeatureFlags() {
        this(Providers.wrap(new DefaultFeatureFlagsProvider()));
    }

}
