package unnamed;

import android.content.DialogInterface;

/**
 * Stands in for the Play services DialogRedirect: the error dialog's button runs the redirect
 * (run), then closes the dialog.
 */
public abstract class ActivityAction implements DialogInterface.OnClickListener {

    public abstract void run();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            run();
        } finally {
            dialog.dismiss();
        }
    }
}
