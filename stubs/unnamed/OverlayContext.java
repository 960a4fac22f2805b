package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Stands in for the themed context Material wraps a view's context in to apply a theme overlay.
 */
public class OverlayContext extends ContextThemeWrapper {
    public OverlayContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
