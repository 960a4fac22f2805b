package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Stands in for androidx TintableCompoundButton: a compound button that tints its button drawable
 * itself on platforms without button tint.
 */
public interface TintableButton {
    void setSupportButtonTintList(ColorStateList tint);

    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
