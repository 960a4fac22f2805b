package com.melrolor.rewardscore.extras;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustableImageViewTest {

    private static AdjustableImageView image(Context context) {
        AdjustableImageView view = new AdjustableImageView(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(200, 100);
        view.setImageDrawable(drawable);
        view.setAdjustViewBounds(true);
        return view;
    }

    @Test
    public void exactWidthSetsHeightByRatioClampedOutsideScrollingParents() {
        Context context = RuntimeEnvironment.getApplication();
        int width = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);

        AdjustableImageView free = image(context);
        free.measure(width, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(300, free.getMeasuredWidth());
        assertEquals(150, free.getMeasuredHeight());

        AdjustableImageView clamped = image(context);
        new FrameLayout(context).addView(clamped);
        clamped.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertEquals(100, clamped.getMeasuredHeight());

        AdjustableImageView scrolled = image(context);
        new ScrollView(context).addView(scrolled);
        scrolled.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertEquals(150, scrolled.getMeasuredHeight());
    }

    @Test
    public void exactHeightSetsWidthByRatio() {
        AdjustableImageView view = image(RuntimeEnvironment.getApplication());
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(600, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
    }
}
