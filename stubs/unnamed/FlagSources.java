package unnamed;

/**
 * Stands in for the phenotype flag sources: where a package's flag values are looked up. No
 * values are loaded here, so every flag uses its default.
 */
public final class FlagSources {

    public static FlagSource forPackage(String packageName) {
        return new FlagSource(packageName);
    }

    /** The flag values of one package: none. */
    public static final class FlagSource {
        public final String packageName;

        public FlagSource(String packageName) {
            this.packageName = packageName;
        }

        public Object get(String key) {
            return null;
        }
    }
}
