package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultConfigSupplier implements ValueSupplier<AdConfigValues>, AdConfigValues {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> FEATUREENABLED = FACTORY.create("measurement.config.feature_enabled", false);
    public static final ConfigFlag<Boolean> DEBUGENABLED = FACTORY.create("measurement.config.debug_enabled", false);

    @Override
    public boolean featureEnabled() {
        return FEATUREENABLED.get();
    }

    @Override
    public boolean debugEnabled() {
        return DEBUGENABLED.get();
    }

    @Override
    public AdConfigValues get() {
        return this;
    }
}
