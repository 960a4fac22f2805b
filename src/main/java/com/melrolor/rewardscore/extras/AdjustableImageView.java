/*
 * Image view that sizes the free dimension from the drawable's aspect ratio when adjustViewBounds
 * is on and the parent fixes exactly one dimension; every other case uses the default measuring.
 * onMeasure calls hasDelayingAncestor to decide whether the computed size is capped: under an
 * ancestor that delays pressed state, as scrolling containers typically do, the ratio-derived size
 * is used uncapped and may exceed the offered size. setAdjustViewBounds copies the flag into a
 * field because onMeasure reads it from there.
 */
package com.melrolor.rewardscore.extras;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    public boolean adjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Checks if any of the enclosing view groups delays the pressed state of its children
     *
     * @return true if there is at least one ancestor delaying pressed state
     * @see ViewGroup#shouldDelayChildPressedState()
     */
    public final boolean hasDelayingAncestor() {
        ViewParent parent = getParent();
        // Walks up the parents until the root or a non-ViewGroup parent is reached; the first
        // ancestor that delays pressed state ends the walk.
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) return true;
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Sanity check: If drawable is null then defer to the superclass.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustViewBounds) {
            int dWidth = d.getIntrinsicWidth();
            int dHeight = d.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            // If height is explicit, set width by ratio
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // With a 200x100 drawable and an exact height of 50, the width is 50*200/100 =
                // 100. Integer math truncates, and an intrinsic height of 0 throws
                // ArithmeticException.
                int w = heightSize * dWidth / dHeight;
                if (hasDelayingAncestor()) {
                    setMeasuredDimension(w, heightSize);
                } else {
                    // Without a delaying ancestor the width is capped at the offered width, so 100
                    // becomes 80 when only 80 is offered.
                    w = Math.min(w, widthSize);
                    setMeasuredDimension(w, Math.min(heightSize, heightSize));
                }
            }

            // Or adjust height if width is explicit
            else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Mirror case: an exact width of 300 on a 200x100 drawable gives a height of
                // 300*100/200 = 150, capped at heightSize unless an ancestor delays pressed state.
                int h = widthSize * dHeight / dWidth;
                if (hasDelayingAncestor()) {
                    setMeasuredDimension(widthSize, h);
                } else {
                    h = Math.min(h, heightSize);
                    setMeasuredDimension(Math.min(widthSize, widthSize), h);
                }
            } else {
                // When both dimensions or neither are exact, there is no free dimension to derive,
                // so default measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
