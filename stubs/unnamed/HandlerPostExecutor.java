package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stands in for the ads-shaded Volley delivery executor: runs work on the handler's thread.
 */
public final class HandlerPostExecutor implements Executor {
    public final ResponseDispatcher delivery;
    public final Handler handler;

    public HandlerPostExecutor(ResponseDispatcher delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
