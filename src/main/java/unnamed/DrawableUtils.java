/*
 * Drawable helpers: one builds a PorterDuff tint filter from a color state list for a drawable's
 * current state, and the other sets a RippleDrawable's radius, using the public setter on API 23
 * and above and a reflective call below that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public final class DrawableUtils {

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        // Both tint inputs are required; if either is null, the method returns null, meaning no
        // filter.
        if (tintList != null && tintMode != null) {
            // Picks the color for the drawable's current state set; a state the list doesn't cover
            // falls back to fully transparent.
            final int color = tintList.getColorForState(drawable.getState(), Color.TRANSPARENT);
            return new PorterDuffColorFilter(color, tintMode);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
        } else {
            // setRadius is not public before API 23, so the hidden setMaxRadius is called instead
            try {
                RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class).invoke(rippleDrawable, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Any reflection failure becomes an unchecked IllegalStateException that carries
                // the cause, so the caller sees a crash rather than an unchanged radius.
                throw new IllegalStateException("Couldn\'t set RippleDrawable radius", e);
            }
        }
    }
}
