package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stands in for Material's MaterialResources: reads a colour state list from a styled attribute,
 * and picks which of two font family attributes a style sets.
 */
public final class TextColors {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /** The first index, if the style sets it; else the second. */
    public static int getFontFamilyIndex(TypedArray attributes, int first, int second) {
        return attributes.hasValue(first) ? first : second;
    }
}
