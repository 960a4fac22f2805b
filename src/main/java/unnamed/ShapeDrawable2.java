/*
 * Draws the base shape, then erases a rectangle from it. clipPaint uses DST_OUT, so painting
 * bounds clears pixels already drawn instead of adding colour. draw keeps that erasing to this
 * drawable's own output by working in an offscreen layer: a hardware layer on the host View when
 * the callback is a View, otherwise a saved canvas layer that is restored afterwards. Bounds start
 * empty, and changing them invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ShapeDrawable2 extends ShapeBaseDrawable {

    public final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds;
    /**
     * Save count from saveLayer, read by restoreCanvasLayer. It is only meaningful between the
     * paired calls inside a single draw.
     */
    public int savedLayerCount;

    public ShapeDrawable2() {
        this(null);
    }

    public boolean hasBounds() {
        return !bounds.isEmpty();
    }

    public void resetBounds() {
        setBounds(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public final void initPaint() {
        clipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // -1 is fully opaque, so DST_OUT clears the covered pixels completely.
        clipPaint.setColor(-1);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setBounds(float l, float t, float r, float b) {
        // Skips invalidation when nothing changed, avoiding needless redraws.
        if (l != this.bounds.left || t != this.bounds.top || r != this.bounds.right || b != this.bounds.bottom) {
            this.bounds.set(l, t, r, b);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer must exist before super.draw, so that the erase removes only what this
        // drawable painted and leaves what lies beneath it.
        enableHardwareLayer(canvas);
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.clipPaint);
        restoreCanvasLayer(canvas);
    }

    public final void restoreCanvasLayer(Canvas canvas) {
        // Uses the same test as enableHardwareLayer, so a restore runs only when a layer was
        // actually saved.
        if (!isViewCallback(getCallback())) {
            canvas.restoreToCount(this.savedLayerCount);
        }
    }

    public final void enableHardwareLayer(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isViewCallback(callback)) {
            View view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            return;
        }
        saveCanvasLayer(canvas);
    }

    public final void saveCanvasLayer(Canvas canvas) {
        // From API 21 the overload without save flags is used; older versions take the flags
        // argument.
        if (Build.VERSION.SDK_INT >= 21) {
            this.savedLayerCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        } else {
            this.savedLayerCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null, 31);
        }
    }

    public final boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }

    public ShapeDrawable2(ShapeState shapeState) {
        // A null state is replaced with a fresh ShapeState.
        super(shapeState == null ? new ShapeState() : shapeState);
        initPaint();
        // Starts as an empty rectangle, so hasBounds is false and the erase covers nothing until
        // setBounds is called.
        this.bounds = new RectF();
    }

    public void setBoundsRect(RectF bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
