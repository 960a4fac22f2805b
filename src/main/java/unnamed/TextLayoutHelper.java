/*
 * Measures text with one shared TextPaint and caches the last width until needsMeasure is raised
 * again. setFont applies a TextStyle to the paint's measure and draw state. fontCallback reports
 * when an asynchronous font arrives or fails, and both paths clear the cache and invalidate the
 * listener. The listener is held weakly, so it may disappear, and every use checks for null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextLayoutHelper {

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public boolean needsMeasure = true;
    public WeakReference<StateListener> callback = new WeakReference<>(null);
    public TextStyle font;
    public float textWidth;

    public final FontCallback fontCallback = new FontCallback() {
        @Override public void onFontRetrieved(Typeface typeface, boolean fontPendingReflow) {
            // A font still pending reflow is ignored; only a settled font resets the cached width.
            if (fontPendingReflow) {
                return;
            }

            needsMeasure = true;
            final StateListener delegate = callback.get();
            if (delegate != null) {
                delegate.invalidate();
            }
        }

        @Override public void onFontRetrievalFailed(int reason) {
            needsMeasure = true;
            final StateListener delegate = callback.get();
            if (delegate != null) {
                delegate.invalidate();
            }
        }
    };

    public TextLayoutHelper(StateListener callback) {
        super();
        setCallback(callback);
    }

    public TextPaint getPaint() {
        return paint;
    }

    public void setCallback(StateListener callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void setNeedsMeasure(boolean needsMeasure) {
        this.needsMeasure = needsMeasure;
    }

    public float measureText(String text) {
        // The cache ignores the text argument. A different string returns the old width until
        // needsMeasure is set true again, for example by setFont or setNeedsMeasure.
        if (!needsMeasure) {
            return textWidth;
        }

        textWidth = measureWidth(text);
        needsMeasure = false;
        return textWidth;
    }

    public final float measureWidth(CharSequence text) {
        return text == null
                ? 0f
                : paint.measureText(text, 0, text.length());
    }

    public TextStyle getFont() {
        return font;
    }

    /**
     * set the {@link TextStyle} for the string assigned to this text layout
     * @param font the {@link TextStyle} object that defines the parameters in which this text is
     *             drawn
     * @param context the current context
     */
    public void setFont(TextStyle font, Context context) {
        // Setting the same font again does nothing. Setting null keeps the old paint settings and
        // cached width but still notifies the listener.
        if (this.font != font) {
            this.font = font;
            if (font != null) {
                font.updateMeasureState(context, this.paint, fontCallback);

                StateListener d = callback.get();
                if (d != null) {
                    // Copies the listener's drawable state into the paint between the measure and
                    // draw updates, so the draw update sees it.
                    this.paint.drawableState = d.getState();
                }
                font.updateDrawState(context, this.paint, fontCallback);
                needsMeasure = true;
            }
            StateListener d = callback.get();
            if (d != null) {
                d.invalidate();
                d.onStateChange(d.getState());
            }
        }
    }

    public void applyFont(Context context) {
        // Requires a font to be set already; with none, this throws.
        font.updateDrawState(context, this.paint, fontCallback);
    }

    public interface StateListener {
        void invalidate();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
