package unnamed;

import android.content.Context;

/** Stands in for the adjoe protection callback of the other account call; it finishes init the same way. */
public class UpdateAccountCallback extends CreateAccountCallback {
    public UpdateAccountCallback(Context context) {
        super(context);
    }
}
