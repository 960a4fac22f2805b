package unnamed;

/**
 * Stands in for the Firebase platform-info LibraryVersion: a library name and its version.
 */
public final class ProxyClass {
    public final String libraryName;
    public final String version;

    public ProxyClass(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static ProxyClass create(String libraryName, String version) {
        return new ProxyClass(libraryName, version);
    }
}
