/*
 * Routes messages handled on the given Looper's thread to static ClientState methods, passing the
 * stored state. A what of 1 calls onFirstMessage and a what of 2 calls onSecondMessage. Any other
 * id leaves the state untouched.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler extends BaseHandler {
    public final ClientState clientState;

    public MainThreadHandler(ClientState clientState, Looper looper) {
        super(looper);
        this.clientState = clientState;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ClientState.onFirstMessage(this.clientState);
                return;
            case 2:
                ClientState.onSecondMessage(this.clientState);
                return;
            default:
                String str = "Unknown message id: ";
                int i = message.what;
                new StringBuilder(31).append(str).append(i).toString();
                return;
        }
    }
}
