package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves string resources (the preference keys among them) and colours through the
 * application context.
 */
public final class PrefKeyResolver {

    private PrefKeyResolver() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public static int resolveColor(int colorResId) {
        return getColor(colorResId);
    }
}
