package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Stands in for the ViewCompat calls the auto-scroll and nested-scroll copies make: posting work
 * to a view's next animation frame and stopping its nested scroll.
 */
public final class ViewPoster {
    public static void post(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }

    public static void postDelayed(View view, Runnable action, long delayMillis) {
        ViewCompat.postOnAnimationDelayed(view, action, delayMillis);
    }

    public static void stopNestedScroll(View view) {
        ViewCompat.stopNestedScroll(view);
    }
}
