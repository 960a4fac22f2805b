/*
 * A dialog fragment whose dialog is a SheetDialog. dismiss and dismissAllowingStateLoss first try
 * to slide the sheet to the hidden state and finish the dismissal from a callback. They fall back
 * to the base class's immediate dismissal when the dialog is not a SheetDialog, or when its
 * behavior is not hideable or the dialog does not want animation. The allowStateLoss field carries
 * the requested dismissal variant across the animation, so dismissNow can choose it later.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissibleBottomSheetFragment extends BaseDialogFragment
{
    /**
     * True when the pending dismissal should use dismissAllowingStateLoss rather than dismiss.
     */
    public boolean allowStateLoss;
    
    /**
     * Returns true only when it has started (or immediately finished) the hide path; false tells
     * the caller to dismiss normally. b is the allow-state-loss flag.
     */
    public final boolean tryAnimatedDismiss(final boolean b) {
        final Dialog dialog = this.getDialog();
        if (dialog instanceof SheetDialog) {
            final SheetDialog sheetDialog = (SheetDialog)dialog;
            final BottomSheetBehavior<FrameLayout> behavior = sheetDialog.getBehavior();
            if (behavior.isHideable() && sheetDialog.shouldDismissWithAnimation()) {
                this.hideSheetAnimated(behavior, b);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Entry point for HideCallback once the sheet reaches the hidden state.
     */
    public static void dismissFromCallback(final DismissibleBottomSheetFragment fragment) {
        fragment.dismissNow();
    }
    
    /**
     * Calls the super versions directly, because this class's overrides would route back into
     * tryAnimatedDismiss and start another hide.
     */
    public final void dismissNow() {
        if (this.allowStateLoss) {
            super.dismissAllowingStateLoss();
        }
        else {
            super.dismiss();
        }
    }
    
    /**
     * The flag is stored before branching so that the immediate path and the deferred callback
     * path both use it.
     */
    public final void hideSheetAnimated(final BottomSheetBehavior<?> bottomSheetBehavior, final boolean allowStateLoss) {
        this.allowStateLoss = allowStateLoss;
        // State 5 is the hidden state; otherwise hide first and dismiss once hidden.
        if (bottomSheetBehavior.getState() == 5) {
            this.dismissNow();
        }
        else {
            if (this.getDialog() instanceof SheetDialog) {
                ((SheetDialog)this.getDialog()).prepareForDismiss();
            }
            // The callback stays registered and calls dismissNow each time the state becomes 5.
            bottomSheetBehavior.addBottomSheetCallback(new HideCallback());
            bottomSheetBehavior.setState(5);
        }
    }
    
    /**
     * Passes false, so if the sheet is animated the later dismissal keeps normal state saving.
     */
    public void dismiss() {
        if (!this.tryAnimatedDismiss(false)) {
            super.dismiss();
        }
    }
    
    public void dismissAllowingStateLoss() {
        if (!this.tryAnimatedDismiss(true)) {
            super.dismissAllowingStateLoss();
        }
    }
    
    public Dialog onCreateDialog(final Bundle bundle) {
        return (Dialog)new SheetDialog(this.getContext(), this.getTheme());
    }
    
    /**
     * Ignores slide progress and reacts only to the hidden state, 5.
     */
    public class HideCallback extends BottomSheetBehavior.BottomSheetCallback
    {
        @Override
        public void onSlide(final View view, final float n) {
        }
        
        @Override
        public void onStateChanged(final View view, final int n) {
            if (n == 5) {
                DismissibleBottomSheetFragment.dismissFromCallback(DismissibleBottomSheetFragment.this);
            }
        }
    }
}
