/*
 * Finds child views by comparing each child's start and end edges with the parent's, through a
 * ChildViewAccessor that supplies children and positions. findChild returns the first child that
 * meets firstRules at once, otherwise the last child that meets lastRules, or null. matchesView
 * tests a single view. Both overwrite the one ViewBounds held in flags on every call.
 */
package unnamed;

import android.view.View;

public class ViewSearch {
    public final ChildViewAccessor accessor;
    public ViewBounds flags;

    public ViewSearch(ChildViewAccessor accessor) {
        this.accessor = accessor;
        flags = new ViewBounds();
    }

    /**
     * Walks from start toward end, excluding end, stepping by +1 or -1 to match the direction;
     * start equal to end returns null. A rules value of 0 disables that check.
     */
    public View findChild(int start, int end, int firstRules, int lastRules) {
        View result = null;
        final ViewBounds flags = this.flags;

        final int parentStart = accessor.getParentStart();
        final int parentEnd = accessor.getParentEnd();

        final int increment = end > start ? 1 : -1;
        for (int i = start; i != end; i += increment) {
            final View child = accessor.getChildAt(i);
            final int childStart = accessor.getChildStart(child);
            final int childEnd = accessor.getChildEnd(child);
            flags.setBounds(parentStart, parentEnd, childStart, childEnd);

            if (firstRules != 0) {
                flags.clearRules();
                flags.addRule(firstRules);
                if (flags.matches()) {
                    return child;
                }
            }

            if (lastRules != 0) {
                flags.clearRules();
                flags.addRule(lastRules);
                if (flags.matches()) {
                    result = child;
                }
            }
        }

        return result;
    }

    public boolean matchesView(View view, int rules) {
        final ViewBounds flags = this.flags;
        flags.setBounds(accessor.getParentStart(), accessor.getParentEnd(),
                accessor.getChildStart(view), accessor.getChildEnd(view));

        if (rules != 0) {
            flags.clearRules();
            flags.addRule(rules);
            return flags.matches();
        }

        return false;
    }

    public interface ChildViewAccessor {
        View getChildAt(int index);

        int getParentStart();

        int getParentEnd();

        int getChildStart(View v);

        int getChildEnd(View v);
    }

    public static class ViewBounds {
        protected final int GT = 1 << 0;
        protected final int EQ = 1 << 1;
        protected final int LT = 1 << 2;
        public int viewStart;
        public int boundStart;
        public int boundEnd;
        public int viewEnd;
        public int rules = 0;

        /**
         * ViewSearch passes the parent's edges as viewStart and viewEnd and the child's edges as
         * boundStart and boundEnd.
         */
        public void setBounds(int viewStart, int viewEnd, int boundStart, int boundEnd) {
            this.viewStart = viewStart;
            this.viewEnd = viewEnd;
            this.boundStart = boundStart;
            this.boundEnd = boundEnd;
        }

        public void clearRules() {
            rules = 0;
        }

        public void addRule(int rule) {
            rules |= rule;
        }

        // each group of three bits holds the accepted comparison results for one pair of edges
        public boolean matches() {
            // Groups: bits 0-2 compare the child's start with the parent's start, 4-6 the child's
            // start with the parent's end, 8-10 the child's end with the parent's start, and 12-14
            // the child's end with the parent's end. An empty group is ignored. Example: rules
            // 0x6003 requires child start >= parent start and child end <= parent end. For parent
            // 0..100 and child 10..50, GT matches 0x3 and LT shifted to 0x4000 matches 0x6000, so
            // the child matches.
            return !((rules & 0x7) != 0 && (rules & 0x7 & compareEdges(boundStart, viewStart) << 0) == 0) &&
                    !((rules & 0x70) != 0 && (rules & 0x70 & compareEdges(boundStart, viewEnd) << 4) == 0) &&
                    !((rules & 0x700) != 0 && (rules & 0x700 & compareEdges(boundEnd, viewStart) << 8) == 0) &&
                    !((rules & 0x7000) != 0 && (rules & 0x7000 & compareEdges(boundEnd, viewEnd) << 12) == 0);
        }

        /**
         * Returns exactly one of the three bits, which matches() shifts into the group under test.
         */
        public int compareEdges(int offset, int offset2) {
            return offset > offset2 ? GT : (offset == offset2 ? EQ : LT);
        }
    }
}
