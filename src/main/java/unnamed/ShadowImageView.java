/*
 * Draws an ImageView over a filled circle of the given color with a drop shadow. From Lollipop on,
 * a plain oval background plus elevation makes the shadow. Below Lollipop, ShadowOval paints a
 * radial gradient and a paint shadow layer, the view pads itself by shadowRadius on each side, and
 * onMeasure grows both dimensions by twice that radius. Animation start and end are forwarded to
 * an optional listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {
    public Animation.AnimationListener animationListener;

    public int shadowRadius;

    public ShadowImageView(Context context, int color) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;

        // Offsets and radius are truncated to whole pixels: at density 1.5 the y offset is 2 and
        // shadowRadius is 5, so on pre-Lollipop devices a 48-pixel image measures 58.
        final int shadowYOffset = (int) (1.75F * density);
        final int shadowXOffset = (int) (0.0F * density);

        shadowRadius = (int) (3.5F * density);

        ShapeDrawable circle;

        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewSupport.setElevation(this, 4.0f * density);

        } else {
            OvalShape oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);

            // Paint shadow layers on shapes are drawn only in software, so the view switches its
            // layer type before setting one.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 0x1E000000);

            final int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }

        circle.getPaint().setColor(color);
        ViewSupport.setBackground(this, circle);
    }

    public final boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!supportsElevation()) {
            setMeasuredDimension(
                    getMeasuredWidth() + shadowRadius * 2,
                    getMeasuredHeight() + shadowRadius * 2
            );
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors only the oval's paint, so the shape and shadow stay; with any other background
        // the call does nothing, since super isn't called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    public class ShadowOval extends OvalShape {

        public RadialGradient gradient;
        public Paint paint;

        public ShadowOval(int shadowRadius) {
            paint = new Paint();
            // The oval writes its radius back into the enclosing view.
            ShadowImageView.this.shadowRadius = shadowRadius;
            // rect() is still empty here, so the first gradient is built for width 0; onResize
            // rebuilds it once the shape has a size.
            updateGradient((int) rect().width());
        }

        public final void updateGradient(int width) {
            final int[] grayScale = new int[] { 0x3D000000, 0x00000000 };
            // width / 2 is integer division before the float conversion, so a width of 61 centers
            // the gradient at 30.
            final float center = width / 2;
            gradient = new RadialGradient(center, center, shadowRadius, grayScale, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // The first circle uses the gradient paint at the full half-width radius; the second
            // uses the passed-in paint, which carries the fill color, and is inset by
            // shadowRadius. Both radii come from the view's width.
            final int viewWidth = ShadowImageView.this.getWidth();
            final int viewHeight = ShadowImageView.this.getHeight();
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, this.paint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
