package unnamed;

import android.graphics.Path;

/**
 * Stands in for Material's ShapePath: the path an edge treatment traces with moveTo and lineTo.
 */
public class EdgePath extends Path {
}
