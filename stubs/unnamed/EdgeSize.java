package unnamed;

import android.graphics.RectF;

/**
 * Stands in for Material's CornerSize: a corner size resolved against the shape's bounds.
 */
public interface EdgeSize {
    float resolve(RectF bounds);
}
