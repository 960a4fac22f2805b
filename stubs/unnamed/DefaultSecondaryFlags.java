package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultSecondaryFlags implements SecondaryFlags {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> ISENABLED = FACTORY.create("measurement.secondary.enabled", false);

    @Override
    public boolean isEnabled() {
        return ISENABLED.get();
    }
}
