package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class AdsFeaturesImpl implements AdsFeatures {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> ISENABLED = FACTORY.create("measurement.ads.enabled", false);
    public static final ConfigFlag<Boolean> ISALTENABLED = FACTORY.create("measurement.ads.alt_enabled", false);

    @Override
    public boolean isEnabled() {
        return ISENABLED.get();
    }

    @Override
    public boolean isAltEnabled() {
        return ISALTENABLED.get();
    }
}
