package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the phenotype flag sources: where a package's flag values are looked up. A
 * package has no values until a loader (PrefsCache, ProviderMap) is set for it.
 */
public final class FlagSources {
    public static final Map<String, StringKeyLookup> LOADERS = new HashMap<>();

    public static synchronized void setLoader(String packageName, StringKeyLookup loader) {
        LOADERS.put(packageName, loader);
    }

    public static FlagSource forPackage(String packageName) {
        return new FlagSource(packageName);
    }

    /** The flag values of one package. */
    public static final class FlagSource {
        public final String packageName;

        public FlagSource(String packageName) {
            this.packageName = packageName;
        }

        public Object get(String key) {
            StringKeyLookup loader;
            synchronized (FlagSources.class) {
                loader = LOADERS.get(packageName);
            }
            return loader != null ? loader.get(key) : null;
        }
    }
}
