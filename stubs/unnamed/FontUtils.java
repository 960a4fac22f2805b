package unnamed;

/**
 * Stands in for Material's TextAppearanceConfig: whether fonts are to be loaded synchronously,
 * off unless the app turns it on.
 */
public final class FontUtils {
    public static volatile boolean shouldLoadFontSynchronously;

    public static void setShouldLoadFontSynchronously(boolean loadSynchronously) {
        shouldLoadFontSynchronously = loadSynchronously;
    }

    public static boolean isSupported() {
        return shouldLoadFontSynchronously;
    }
}
