package unnamed;

/**
 * Stands in for the phenotype flag factory: makes flags read from one package's source.
 */
public final class ConfigFlagFactory {
    public final FlagSources.FlagSource source;

    public ConfigFlagFactory(FlagSources.FlagSource source) {
        this.source = source;
    }

    public <T> ConfigFlag<T> create(String key, T defaultValue) {
        return new ConfigFlag<>(source, key, defaultValue);
    }
}
