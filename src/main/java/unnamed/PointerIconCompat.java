/*
 * Wraps a platform pointer icon as a plain Object, so the wrapper can also be built below API 24.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconCompat {

  public Object icon;

  public static PointerIconCompat getSystemIcon(Context context, int type ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return new PointerIconCompat(PointerIcon.getSystemIcon(context, type));
    } else {
      // Below API 24 (Android N) there is no PointerIcon class, so the wrapped icon is null.
      return new PointerIconCompat(null);
    }
  }

  public PointerIconCompat(Object icon) {
    this.icon = icon;
  }

  public Object getIcon() {
    return this.icon;
  }
}
