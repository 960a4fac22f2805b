/*
 * TextView that, when inflated from XML (the constructors taking attributes), sets the bundled
 * aquino_demo typeface through TypefaceCache, but only while AppConfig2 reports custom fonts as
 * enabled.
 */
package com.melrolor.rewardscore.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.TypefaceCache;
import unnamed.AppConfig2;

public class AppTextView extends TextView {

    public AppTextView(Context context) {
        // Views created in code keep the default typeface, because no font is applied here.
        super(context);

    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // apply the app's custom font
        applyFont(context, "fonts/aquino_demo.ttf");
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, "fonts/aquino_demo.ttf");
    }

    public boolean applyFont(final Context context, final String attr) {
        if (AppConfig2.isCustomFontEnabled())
            setTypeface(TypefaceCache.get(context, attr));
        return true;
    }

}
