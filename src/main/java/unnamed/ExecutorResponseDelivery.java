/*
 * Hands request outcomes to an executor built around the given Handler, wrapping each request,
 * response and optional follow-up runnable in a DeliveryRunnable.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzae;

import java.util.concurrent.Executor;

public final class ExecutorResponseDelivery implements ResponseDispatcher {
    public final Executor mainExecutor;

    public ExecutorResponseDelivery(final Handler handler) {
        this.mainExecutor = new HandlerPostExecutor(this, handler);
    }

    @Override
    public final void postError(final NetRequest<?> request, final zzae error) {
        request.addMarker("post-error");
        // The error is wrapped as a NetResponse so that the same DeliveryRunnable path carries it;
        // unlike postResponse, this path does not mark the request delivered.
        final NetResponse<?> response = NetResponse.error(error);
        this.mainExecutor.execute(new DeliveryRunnable(this, request, response, null));
    }

    @Override
    public final void postResponse(final NetRequest<?> request, final NetResponse<?> response) {
        this.postResponse(request, response, null);
    }

    @Override
    public final void postResponse(final NetRequest<?> request, final NetResponse<?> response, final Runnable runnable) {
        // Marking happens before queuing, so the request counts as delivered even while its
        // runnable is still waiting on the executor.
        request.markDelivered();
        request.addMarker("post-response");
        this.mainExecutor.execute(new DeliveryRunnable(this, request, response, runnable));
    }
}
