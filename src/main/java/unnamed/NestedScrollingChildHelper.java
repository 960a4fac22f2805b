/*
 * Tracks and drives a view's part in nested scrolling. It finds an ancestor willing to cooperate,
 * remembers it per scroll type, and forwards scroll, pre-scroll, fling and stop events to it
 * through ViewParentUtils. There are two parent slots, one for type 0 and one for type 1; any
 * other type reads as no parent and cannot be stored. A start must succeed before any dispatch has
 * an effect, because each dispatch first looks up the stored parent and returns false without one.
 * Nothing is sent while nesting is disabled, and the overloads that take no type all use type 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollingChildHelper {

    /**
     * Ancestor that accepted the current type 0 scroll, or null when none is active;
     * startNestedScrollForType sets it and stopNestedScrollForType clears it.
     */
    public ViewParent nestedScrollingParentTouch;
    /**
     * The same as the touch slot, but for type 1.
     */
    public ViewParent nestedScrollingParentNonTouch;
    public final View view;
    public boolean nestedScrollingEnabled;
    /**
     * Lazily created two-element scratch array, used when a caller passes no consumed array.
     */
    public int[] tempNestedScrollConsumed;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // ViewPoster.stopNestedScroll is invoked only when nesting was enabled before this call,
        // whatever the new value.
        if (this.nestedScrollingEnabled) {
            ViewPoster.stopNestedScroll(this.view);
        }

        this.nestedScrollingEnabled = enabled;
    }

    public boolean hasNestedScrollingParent() {
        return this.hasNestedScrollingParentForType(0);
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingEnabled;
    }

    public void stopNestedScroll() {
        this.stopNestedScrollForType(0);
    }

    public boolean hasNestedScrollingParentForType(int type) {
        return this.getNestedScrollingParentForType(type) != null;
    }

    public boolean startNestedScroll(int axes) {
        return this.startNestedScrollForType(axes, 0);
    }

    public void stopNestedScrollForType(int type) {
        ViewParent parent = this.getNestedScrollingParentForType(type);
        if (parent != null) {
            ViewParentUtils.onStopNestedScroll(parent, this.view, type);
            this.setNestedScrollingParentForType(type, null);
        }

    }

    /**
     * Returns true once a parent exists and any delta is nonzero, whether or not the parent
     * consumed anything; all-zero deltas return false and zero the offset.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollingParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // Only the scratch array is zeroed here; a consumed array supplied by the caller
                // is passed to the parent with whatever values it already holds.
                if (consumed == null) {
                    consumed = this.getTempNestedScrollConsumed();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewParentUtils.onNestedScroll(parent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                // The offset becomes how far the view moved in the window while the parent handled
                // the scroll: a view at (100, 200) before and (100, 150) after ends with (0, -50).
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return true;
            }

            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }

        return false;
    }

    public boolean startNestedScrollForType(int axes, int type) {
        // If a parent is already stored for this type, the walk is skipped, so repeated starts
        // keep the same parent.
        if (this.hasNestedScrollingParentForType(type)) {
            return true;
        } else {
            if (this.isNestedScrollingEnabled()) {
                ViewParent parent = this.view.getParent();
                View child = this.view;

                // walk up the hierarchy until a parent accepts the nested scroll
                for (; parent != null; parent = parent.getParent()) {
                    if (ViewParentUtils.onStartNestedScroll(parent, child, this.view, axes, type)) {
                        this.setNestedScrollingParentForType(type, parent);
                        ViewParentUtils.onNestedScrollAccepted(parent, child, this.view, axes, type);
                        return true;
                    }

                    // child stays the direct child of parent, so each ancestor learns which of its
                    // children leads to the scrolling view; a parent that is not a View leaves
                    // child unchanged.
                    if (parent instanceof View) {
                        child = (View) parent;
                    }
                }
            }

            return false;
        }
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    public void dispatchNestedScrollIgnoringResult(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        this.dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.dispatchNestedPreScrollInternal(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean dispatchNestedPreScrollInternal(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollingParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }

                return false;
            }

            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            if (consumed == null) {
                consumed = getTempNestedScrollConsumed();
            }
            // Unlike the scroll dispatch, consumed is always cleared here, so the result reflects
            // only this parent's pre-scroll.
            consumed[0] = 0;
            consumed[1] = 0;

            ViewParentUtils.onNestedPreScroll(parent, this.view, dx, dy, consumed, type);
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }

            // True only if the parent took some of dx or dy.
            return consumed[0] != 0 || consumed[1] != 0;
        } else {
            return false;
        }
    }

    /**
     * Flings always go to the type 0 parent; the parent of a type 1 scroll is never asked.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollingParentForType(0);
            if (parent != null) {
                return ViewParentUtils.onNestedFling(parent, this.view, velocityX, velocityY, consumed);
            }
        }

        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (this.isNestedScrollingEnabled()) {
            ViewParent parent = this.getNestedScrollingParentForType(0);
            if (parent != null) {
                return ViewParentUtils.onNestedPreFling(parent, this.view, velocityX, velocityY);
            }
        }

        return false;
    }

    public final ViewParent getNestedScrollingParentForType(int type) {
        switch (type) {
            case 0:
                return this.nestedScrollingParentTouch;
            case 1:
                return this.nestedScrollingParentNonTouch;
            default:
                return null;
        }
    }

    /**
     * Types other than 0 and 1 are ignored, so a start with such a type can still return true, yet
     * no parent is remembered for later dispatches.
     */
    public final void setNestedScrollingParentForType(int type, ViewParent p) {
        switch (type) {
            case 0:
                this.nestedScrollingParentTouch = p;
                break;
            case 1:
                this.nestedScrollingParentNonTouch = p;
        }

    }

    /**
     * The same array is returned every time, so values written during one dispatch are overwritten
     * by the next.
     */
    public final int[] getTempNestedScrollConsumed() {
        if (this.tempNestedScrollConsumed == null) {
            this.tempNestedScrollConsumed = new int[2];
        }

        return this.tempNestedScrollConsumed;
    }
}
