package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Stands in for the shape appearance a Material shape drawable is made from.
 */
public class ShapeState extends ShapeAppearanceModel {
}
