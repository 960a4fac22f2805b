package unnamed;

/**
 * Stands in for Material's TextAppearanceConfig: whether fonts are to be loaded synchronously,
 * which the app never turns on.
 */
public final class FontUtils {
    public static volatile boolean shouldLoadFontSynchronously;

    public static boolean isSupported() {
        return shouldLoadFontSynchronously;
    }
}
