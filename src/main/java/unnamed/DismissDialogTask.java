/*
 * Deferred task that first tells the owner's callback about the dismissal and then closes the
 * dialog, but only if it is still showing.
 */
package unnamed;

import android.app.Dialog;

public final class DismissDialogTask extends DeferredTask {
    public final DialogOwner owner;
    public final Dialog dialog;

    public DismissDialogTask(DialogOwner ld, Dialog dialog) {
        this.owner = ld;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        this.owner.callback.onDismiss();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
