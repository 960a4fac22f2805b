package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stands in for Material's ViewOverlayImpl: drawables drawn over a view, outside its layout.
 */
public interface ViewOverlayImpl {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
