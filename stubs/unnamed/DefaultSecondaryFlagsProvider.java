package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultSecondaryFlagsProvider implements Provider<SecondaryFlagValues>, SecondaryFlagValues {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> PRIMARYFLAG = FACTORY.create("measurement.secondary_flags.primary", false);
    public static final ConfigFlag<Boolean> SECONDARYFLAG = FACTORY.create("measurement.secondary_flags.secondary", false);
    public static final ConfigFlag<Boolean> TERTIARYFLAG = FACTORY.create("measurement.secondary_flags.tertiary", false);
    public static final ConfigFlag<Boolean> QUATERNARYFLAG = FACTORY.create("measurement.secondary_flags.quaternary", false);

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
    public SecondaryFlagValues get() {
        return this;
    }
}
