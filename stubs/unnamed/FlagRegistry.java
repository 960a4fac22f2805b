package unnamed;

/**
 * Stands in for the ads flag registry: a flag's current value.
 */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public static FlagRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(ConfigFlag<T> flag) {
        return flag.get();
    }
}
