/*
 * Draws a closed pointed marker made of two straight legs that rise from the edge to an apex above
 * it at the given center.
 */
package unnamed;

public final class ArcShape extends EdgeShape {
    public final float radius;

    public ArcShape(float radius) {
      this.radius = radius - 0.001F;
    }

    // Traces a pointed marker centered at the given position.
    @Override
    public void getEdgePath(
        float length, float center, float interpolation, EdgePath _shapePath) {
      // The rise equals halfWidth, because r² minus r²/2 leaves r²/2, so the legs sit at 45
      // degrees. For radius 10 (stored as 9.999), both are about 7.07, the apex is at y ≈ -4.14
      // and the ends at y ≈ 2.93.
      float halfWidth = (float) (radius * Math.sqrt(2) / 2);
      float rise = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(halfWidth, 2));
      _shapePath.moveTo(center - halfWidth, (float) -(radius * Math.sqrt(2) - radius) + rise);

      _shapePath.lineTo(center, (float) -(radius * Math.sqrt(2) - radius));

      _shapePath.lineTo(center + halfWidth, (float) -(radius * Math.sqrt(2) - radius) + rise);
    }

    @Override
    public boolean isClosed() {
      return true;
    }
}
