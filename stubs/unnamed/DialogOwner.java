// Stands in for the library's owner of a dialog, told through its callback when the dialog is dismissed.
package unnamed;

public class DialogOwner {
    public final Callback callback;

    public DialogOwner(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDismiss();
    }
}
