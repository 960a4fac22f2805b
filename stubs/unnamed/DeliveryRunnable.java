package unnamed;

/**
 * Stands in for the ads-shaded Volley delivery runnable: a canceled request is finished
 * unanswered, else its listener gets the result or the error; then the extra runnable runs.
 */
public final class DeliveryRunnable implements Runnable {
    public final ResponseDispatcher delivery;
    public final NetRequest request;
    public final NetResponse response;
    public final Runnable runnable;

    public DeliveryRunnable(ResponseDispatcher delivery, NetRequest<?> request, NetResponse<?> response, Runnable runnable) {
        this.delivery = delivery;
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        request.finish("done");
        if (runnable != null) {
            runnable.run();
        }
    }
}
