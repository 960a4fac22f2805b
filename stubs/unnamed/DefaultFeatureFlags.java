package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultFeatureFlags implements BooleanFeatureFlags {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> ISFEATUREENABLED = FACTORY.create("measurement.feature.enabled", false);
    public static final ConfigFlag<Boolean> ISOTHERFEATUREENABLED = FACTORY.create("measurement.feature.other_enabled", false);

    @Override
    public boolean isFeatureEnabled() {
        return ISFEATUREENABLED.get();
    }

    @Override
    public boolean isOtherFeatureEnabled() {
        return ISOTHERFEATUREENABLED.get();
    }
}
