package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultFeatureFlagsProvider implements Provider<FeatureFlagValues>, FeatureFlagValues {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> PRIMARYFLAG = FACTORY.create("measurement.flags.primary", false);
    public static final ConfigFlag<Boolean> SECONDARYFLAG = FACTORY.create("measurement.flags.secondary", false);
    public static final ConfigFlag<Boolean> TERTIARYFLAG = FACTORY.create("measurement.flags.tertiary", false);
    public static final ConfigFlag<Boolean> QUATERNARYFLAG = FACTORY.create("measurement.flags.quaternary", false);

    @Override
    public boolean primaryFlag() {
        return PRIMARYFLAG.get();
    }

    @Override
    public boolean secondaryFlag() {
        return SECONDARYFLAG.get();
    }

    @Override
    public boolean tertiaryFlag() {
        return TERTIARYFLAG.get();
    }

    @Override
    public boolean quaternaryFlag() {
        return QUATERNARYFLAG.get();
    }

    @Override
    public FeatureFlagValues get() {
        return this;
    }
}
