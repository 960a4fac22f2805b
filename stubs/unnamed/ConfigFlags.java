package unnamed;

/**
 * Stands in for the ads signal flags: whether payloads are sent in chunks (off unless set in the
 * ads package's flag source).
 */
public final class ConfigFlags {
    public static final ConfigFlag<Boolean> USE_CHUNKED_ENCODING =
            new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.ads")).create("gads:signal:chunked_encoding", false);
}
