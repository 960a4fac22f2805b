/*
 * Holds double-valued metrics keyed by integer id. getMetrics exposes them read-only, toString
 * renames each key to "metric" plus the id before handing the map to the inherited format, and
 * mergeInto copies every entry into another MetricsMap, overwriting entries that share a key.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MetricsMap extends BaseMetrics {
  public Map<Integer, Double> metrics;

  @SuppressLint("UseSparseArrays")
  public MetricsMap() {
    metrics = new HashMap<Integer, Double>(4);
  }

  public final Map<Integer, Double> getMetrics() {
    return Collections.unmodifiableMap(metrics);
  }

  @Override
  public final String toString() {
    Map<String, Double> outStringsMap = new HashMap<String, Double>();
    for (Map.Entry<Integer, Double> i : metrics.entrySet()) {
      String str = String.valueOf(i.getKey());
      // The initial capacity of 6 plus the id length fits "metric" followed by the id exactly.
      StringBuilder sb = new StringBuilder(6 + str.length());
      sb.append("metric");
      sb.append(str);
      outStringsMap.put(sb.toString(), i.getValue());
    }
    return format(outStringsMap);
  }

  @Override
  public final void mergeInto(BaseMetrics other) {
    ((MetricsMap) other).metrics.putAll(metrics);
  }
}
