/*
 * Callback for a run of count items inserted or removed at position start.
 */
package unnamed;

public interface RangeListener {
  void onRangeInserted(int start, int count);

  void onRangeRemoved(int start, int count);
}
