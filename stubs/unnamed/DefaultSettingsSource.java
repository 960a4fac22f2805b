package unnamed;

/**
 * Stands in for the measurement default flag values: each flag is read from the measurement
 * package's phenotype source, with its default when unset.
 */
public final class DefaultSettingsSource implements Provider<SettingsSource>, SettingsSource {
    public static final ConfigFlagFactory FACTORY =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag<Boolean> ISENABLED = FACTORY.create("measurement.settings.enabled", false);
    public static final ConfigFlag<Boolean> ISSECONDARYENABLED = FACTORY.create("measurement.settings.secondary_enabled", false);
    public static final ConfigFlag<Boolean> ISTERTIARYENABLED = FACTORY.create("measurement.settings.tertiary_enabled", false);
    public static final ConfigFlag<Long> GETDURATIONMILLIS = FACTORY.create("measurement.settings.duration_millis", 60000L);

    @Override
    public boolean isEnabled() {
        return ISENABLED.get();
    }

    @Override
    public boolean isSecondaryEnabled() {
        return ISSECONDARYENABLED.get();
    }

    @Override
    public boolean isTertiaryEnabled() {
        return ISTERTIARYENABLED.get();
    }

    @Override
    public long getDurationMillis() {
        return GETDURATIONMILLIS.get();
    }

    @Override
    public SettingsSource get() {
        return this;
    }
}
