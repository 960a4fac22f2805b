/*
 * Orders UsageStats entries by last-used time, most recent first, by comparing b's time against
 * a's.
 */
package unnamed;

import android.app.usage.UsageStats;

import java.util.Comparator;

public final class LastUsedComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        UsageStats a1 = (UsageStats) a;
        UsageStats b1 = (UsageStats) b;

        return Long.valueOf(b1.getLastTimeUsed()).compareTo(a1.getLastTimeUsed());
    }

}
