package unnamed;

/**
 * Stands in for Material's EdgeTreatment: draws the path of one edge of a shape.
 */
public abstract class EdgeShape {
    /** Traces the edge, from 0 to length along it, into the path. */
    public abstract void getEdgePath(float length, float center, float interpolation, EdgePath shapePath);

    /** Whether the treatment closes its own outline. */
    public boolean isClosed() {
        return false;
    }
}
