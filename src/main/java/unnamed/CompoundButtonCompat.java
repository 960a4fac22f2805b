/*
 * Applies and reads a compound button's tint list, tint mode and button drawable across platform
 * levels. From API 21 (API 23 for the drawable) it calls the framework methods directly. Below
 * that, tint calls go to buttons implementing TintableButton, and the drawable is read through a
 * reflective field handle cached in a and b.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {

  public CompoundButtonCompat() {
  }

  public static void setButtonTintList(CompoundButton button, ColorStateList tintList) {
    if(Build.VERSION.SDK_INT >= 21) {
      button.setButtonTintList(tintList);
    } else if(button instanceof TintableButton) {
      ((TintableButton)button).setSupportButtonTintList(tintList);
    }

  }

  public static ColorStateList getButtonTintList(CompoundButton button) {
    if(Build.VERSION.SDK_INT >= 21) {
      return button.getButtonTintList();
    } else {
      // Below API 21, a button without TintableButton support reports no tint, so callers must
      // handle null.
      return button instanceof TintableButton?((TintableButton)button).getSupportButtonTintList():null;
    }
  }

  public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
    if(Build.VERSION.SDK_INT >= 21) {
      button.setButtonTintMode(tintMode);
    } else if(button instanceof TintableButton) {
      ((TintableButton)button).setSupportButtonTintMode(tintMode);
    }

  }

  public static Drawable getButtonDrawable(CompoundButton button) {
    if(Build.VERSION.SDK_INT >= 23) {
      return button.getButtonDrawable();
    } else {
      // Older platforms have no getter, so the private field is read once via reflection.
      if(!b) {
        try {
          a = CompoundButton.class.getDeclaredField("mButtonDrawable");
          a.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }

        // Set even when the field was not found, so a missing field is not searched for again and
        // a stays null.
        b = true;
      }

      if(a != null) {
        try {
          return (Drawable)a.get(button);
        } catch (IllegalAccessException e) {
          // Clearing the handle makes this call and all later calls return null without retrying.
          a = null;
        }
      }

      return null;
    }
  }

  public static Field a;
  public static boolean b;
}
