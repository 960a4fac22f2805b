/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves a strip after
 * each item equal to the divider's intrinsic size, and onDraw paints the divider into that strip
 * for every attached child. Orientation 1 reserves bottom space and draws full-width lines through
 * drawHorizontal. Orientation 0 reserves right space and draws full-height bars through
 * drawVertical. One Rect, bounds, is reused for every child and every draw pass, so no Rect is
 * allocated per frame.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index 0 of this attribute list is read in the constructor.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;
    public int orientation;
    public final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // The theme may define no listDivider, leaving divider null; onDraw then draws nothing and
        // getItemOffsets reserves no space.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // A TypedArray must be recycled after its values have been read.
        a.recycle();
        setOrientation(orientation);
    }

    // 0 = horizontal, 1 = vertical
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 is rejected, so the drawing and offset branches only ever
        // see these two cases.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        // save and restore bracket the padding clip so it does not leak to later drawing on the
        // same canvas.
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding on, dividers are confined to the padded area and do not paint into
        // the list's padding.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Adding the child's translation keeps the divider moving with an item while it
            // animates.
            final int right2 = bounds.right + Math.round(child.getTranslationX());
            // The bar fills the last intrinsic-width pixels of the decorated bounds, the strip
            // that getItemOffsets reserved on the right.
            final int left2 = right2 - divider.getIntrinsicWidth();
            divider.setBounds(left2, top, right2, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // A child whose decorated bottom is 200 with no translation and a 2-pixel divider gets
            // a divider from 198 to 200.
            final int bottom2 = bounds.bottom + Math.round(child.getTranslationY());
            final int top2 = bottom2 - divider.getIntrinsicHeight();
            divider.setBounds(left, top2, right, bottom2);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == 1) {
            // The bottom offset makes room for the lines drawHorizontal paints under each item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
