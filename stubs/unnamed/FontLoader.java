package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stands in for the ResourcesCompat font calls of Material's TextAppearance: loads a font
 * resource now, or fetches it and calls back.
 */
public final class FontLoader {
    public static Typeface loadFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    public static void loadFont(Context context, int fontId, FontCallback callback, Handler handler) {
        ResourcesCompat.getFont(context, fontId, callback, handler);
    }

    public abstract static class FontCallback extends ResourcesCompat.FontCallback {
    }
}
