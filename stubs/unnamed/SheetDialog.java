package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stands in for Material's BottomSheetDialog as its fragment uses it: whether to dismiss with the
 * sheet's hide animation, and, once the fragment dismisses by hiding the sheet, the dialog no
 * longer cancels itself when the sheet gets hidden.
 */
public class SheetDialog extends BottomSheetDialog {
    public boolean preparedForDismiss;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean shouldDismissWithAnimation() {
        return getDismissWithAnimation();
    }

    public void prepareForDismiss() {
        preparedForDismiss = true;
    }

    @Override
    public void cancel() {
        if (!preparedForDismiss) {
            super.cancel();
        }
    }
}
