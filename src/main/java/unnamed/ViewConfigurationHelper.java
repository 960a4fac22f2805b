/*
 * Gives scroll factors, hover slop and the menu-shortcut flag on every API level. Newer releases
 * use the platform getters. Older ones fall back to a reflected method on API 25, then to the
 * theme's list item height, a framework bool resource or half the touch slop.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ViewConfigurationHelper {
  /**
   * Non-null only on API 25, and only when the reflective lookup succeeded.
   */
  public static Method scrollFactorMethod;

  static {
    if (VERSION.SDK_INT == VERSION_CODES.N_MR1) {
      // Looked up by reflection, on API 25 only
      try {
        scrollFactorMethod = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
      } catch (Exception unused) {
        // Do nothing, and default to the theme defined value
      }
    }
  }

  public static float getLegacyScrollFactor(ViewConfiguration vc, Context context) {
    // The field is set only on API 25, so in practice this reflective path runs only there.
    if (VERSION.SDK_INT >= VERSION_CODES.N_MR1 && scrollFactorMethod != null) {
      try {
        // The returned value is cast to int and then widened to float; any failure in the call
        // falls through to the theme value.
        return (int) scrollFactorMethod.invoke(vc);
      } catch (Exception unused) {
        // Do nothing, and default to the theme defined value
      }
    }

    TypedValue themeValue = new TypedValue();
    if (context
        .getTheme()
        .resolveAttribute(android.R.attr.listPreferredItemHeight, themeValue, true)) {
      // Converted to pixels with the current display metrics; 0 is returned when the theme lacks
      // the attribute.
      return themeValue.getDimension(context.getResources().getDisplayMetrics());
    }
    return 0;
  }

  public static float getHorizontalScrollFactor(ViewConfiguration vc, Context context) {
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
      return vc.getScaledHorizontalScrollFactor();
    } else {
      return getLegacyScrollFactor(vc, context);
    }
  }

  public static float getVerticalScrollFactor(ViewConfiguration vc, Context context) {
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
      return vc.getScaledVerticalScrollFactor();
    } else {
      return getLegacyScrollFactor(vc, context);
    }
  }

  public static boolean shouldShowMenuShortcuts(ViewConfiguration vc, Context context) {
    if (VERSION.SDK_INT >= VERSION_CODES.P) {
      return vc.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    Resources res = context.getResources();
    int identifier =
        res.getIdentifier("config_showMenuShortcutsWhenKeyboardPresent", "bool", "android");
    // getIdentifier returns 0 when the resource is absent, which yields false without reading it.
    return identifier != 0 && res.getBoolean(identifier);
  }

  public static int getHoverSlop(ViewConfiguration vc) {
    if (VERSION.SDK_INT >= VERSION_CODES.P) {
      return vc.getScaledHoverSlop();
    }
    // Integer division: a touch slop of 16 gives 8, and 15 gives 7.
    return vc.getScaledTouchSlop() / 2;
  }
}
