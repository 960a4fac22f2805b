/*
 * Resolves a material theme overlay from a view's attributes and default style, then wraps the
 * context in an OverlayContext that carries it. Any theme set directly on the view is reapplied on
 * top of the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static int getThemeResId(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidTheme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);
        ta.recycle();
        // Index 0 is checked first, so it wins when both attributes are set.
        return androidTheme != 0 ? androidTheme : appTheme;
    }

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayThemeResId = getOverlayResId(context, attrs, defStyleAttr, defStyleRes);
        // Wrapping is skipped when the context is already an OverlayContext for the same overlay,
        // so repeated inflation does not nest wrappers.
        boolean alreadyWrapped = (context instanceof OverlayContext) && ((OverlayContext) context).getThemeResId() == overlayThemeResId;
        if (overlayThemeResId != 0 && !alreadyWrapped) {
            Context overlayContext = new OverlayContext(context, overlayThemeResId);
            int themeResId = getThemeResId(context, attrs);
            if (themeResId != 0) {
                // Applied with force true after the overlay, so the view's own theme overrides the
                // overlay's values.
                overlayContext.getTheme().applyStyle(themeResId, true);
            }
            return overlayContext;
        }
        return context;
    }

    public static int getOverlayResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayResId = ta.getResourceId(0, 0);
        ta.recycle();
        return overlayResId;
    }
}
