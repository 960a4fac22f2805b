package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Stands in for Material's MaterialShapeDrawable, made from a shape state.
 */
public class ShapeBaseDrawable extends MaterialShapeDrawable {
    public ShapeBaseDrawable(ShapeState shapeState) {
        super(shapeState);
    }
}
