package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet dialog of DismissibleBottomSheetFragment. Once prepared for an animated
 * dismiss, the cancel that the sheet sends on reaching the hidden state is dropped: the fragment's
 * own callback dismisses it instead.
 */
public class SheetDialog extends BottomSheetDialog {

    public boolean dismissing;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean shouldDismissWithAnimation() {
        return getDismissWithAnimation();
    }

    public void prepareForDismiss() {
        dismissing = true;
    }

    @Override
    public void cancel() {
        if (!dismissing) {
            super.cancel();
        }
    }
}
