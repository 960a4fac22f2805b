/*
 * Reads a TextAppearance style into fields once, then turns them into a Typeface and applies
 * typeface, size, color and shadow to a TextPaint. The typeface and fontLoaded fields are shared
 * state. loadTypeface fills them synchronously and caches the result, resolveTypeface supplies a
 * fallback from the family name or the typeface enum, and fetchFont loads the font resource
 * asynchronously. updateMeasureState takes the synchronous path when FontUtils reports support;
 * otherwise applyFont sets a fallback at once and reapplies when the fetched font arrives.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class TextStyle {

    public Typeface typeface;
    /**
     * Once true, loadTypeface returns the cached typeface and fetchFont reports it at once instead
     * of loading again.
     */
    public boolean fontLoaded = false;

    public final int fontId;
    public final ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int typefaceStyle;
    public final String fontFamily;
    public final int textStyleFlags;
    public final float textSize;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    @Nullable
    public final ColorStateList shadowColor;

    public TextStyle(@NonNull Context context, @StyleRes int resourceId) {
        TypedArray typedArray = context.obtainStyledAttributes(resourceId, R.styleable.TextAppearance);
        this.textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        this.textColor = TextColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColor);
        this.textColorHint = TextColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink = TextColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorLink);
        this.textStyleFlags = typedArray.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // Defaults to 1, which resolveTypeface maps to sans serif.
        this.typefaceStyle = typedArray.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // Index of whichever font family attribute TextColors picks; the same index gives fontId
        // (0 when it is not a resource) and fontFamily (a name, or null).
        final int fontFamilyId = TextColors.getFontFamilyIndex(typedArray, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontId = typedArray.getResourceId(fontFamilyId, 0);
        this.fontFamily = typedArray.getString(fontFamilyId);
        typedArray.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = TextColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = typedArray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        // Recycled only after the last read, since the array must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * Never touches the font resource: resolveTypeface only fills a missing typeface from the
     * family name or the typeface enum.
     */
    @Nullable
    public Typeface getTypefaceOrLoad() {
        resolveTypeface();
        return typeface;
    }

    public void updateMeasureState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        // On the synchronous path the paint gets the loaded or fallback typeface directly;
        // otherwise applyFont may call fontCallback later.
        if (FontUtils.isSupported()) {
            applyTypeface(textPaint, loadTypeface(context));
        } else {
            applyFont(context, textPaint, fontCallback);
        }
    }

    public void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        updateMeasureState(context, textPaint, fontCallback);
        int textColor;
        // Color follows the paint's drawableState, falling back to the list default, or to black
        // when no textColor was set. A missing shadow color gives 0, and with the default radius
        // of 0 no shadow is drawn.
        if (this.textColor != null) {
            textColor = this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor());
        } else {
            textColor = Color.BLACK;
        }
        textPaint.setColor(textColor);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColors = this.shadowColor;
        int shadowColorValue = 0;
        if (shadowColors != null) {
            shadowColorValue = shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor());
        }
        textPaint.setShadowLayer(radius, dx, dy, shadowColorValue);
    }

    @Nullable
    public Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }
        // Restricted contexts skip resource loading and go straight to the fallback.
        if (!context.isRestricted()) {
            try {
                typeface = FontLoader.loadFont(context, fontId);
                if (typeface != null) {
                    // Re-creates the loaded font with the style flags, for example bold from
                    // textStyle.
                    typeface = Typeface.create(typeface, textStyleFlags);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) { /* Do not fail, fall back to the default typeface */ } catch (Exception e) {
                String message = "Error loading font " + fontFamily;
            }
        }
        resolveTypeface();
        // Set even when loading failed, so later calls return the cached result without retrying.
        fontLoaded = true;
        return typeface;
    }

    public void fetchFont(Context context, FontCallback fontCallback) {
        if (FontUtils.isSupported()) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        // fontId 0 means there is no font resource to fetch, so the fallback is final.
        if (fontId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            fontCallback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            // Both callbacks set fontLoaded, so a later loadTypeface or fetchFont reuses this
            // outcome.
            FontLoader.loadFont(context, fontId, new FontLoader.FontCallback() {
                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {
                    TextStyle.this.typeface = Typeface.create(typeface, textStyleFlags);
                    fontLoaded = true;
                    fontCallback.onFontRetrieved(TextStyle.this.typeface, false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    fontLoaded = true;
                    fontCallback.onFontRetrievalFailed(reason);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            // Failure code 1 is reported for a missing resource, -3 for any other exception.
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            String message = "Error loading font " + fontFamily;
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    public final void resolveTypeface() {
        // Order of choice: an existing typeface wins, then the family name, then the enum.
        // Example: typefaceStyle 2 with no family gives SERIF, re-created with textStyleFlags; any
        // value other than 1, 2 or 3 gives DEFAULT.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyleFlags);
        }
        if (typeface == null) {
            switch (typefaceStyle) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyleFlags);
        }
    }

    public void applyTypeface(TextPaint textPaint, @NonNull Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Style bits the typeface lacks are faked. Example: textStyleFlags 3 (bold and italic) on
        // a typeface of style 1 (bold) gives fake = 2, so there is no fake bold and the skew is
        // -0.25.
        int fake = textStyleFlags & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25F : 0);
        textPaint.setTextSize(textSize);
    }

    public void applyFont(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback fontCallback) {
        // The fallback typeface is applied immediately. fetchFont may call back synchronously
        // (flag true) or later, and each success reapplies the font to the same paint before the
        // outer callback runs.
        applyTypeface(textPaint, getTypefaceOrLoad());
        fetchFont(context, new FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                applyTypeface(textPaint, typeface);
                fontCallback.onFontRetrieved(typeface, fontResolvedSynchronously);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                fontCallback.onFontRetrievalFailed(reason);
            }
        });
    }
}
