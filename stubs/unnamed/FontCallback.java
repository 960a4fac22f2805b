package unnamed;

import android.graphics.Typeface;

/**
 * Stands in for Material's TextAppearanceFontCallback: told when a text appearance's font is
 * ready, and whether it was at once, or that it could not be had.
 */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
