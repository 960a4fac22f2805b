package unnamed;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaej;

@KeepAnnotation
public abstract class AdRequestClientTask implements AdRequestListener, Cancellable {
    public final ResponseFuture<zzaef> responseFuture;

    /**
     * Lock for synchronization when {@link #onAdResponse} is called.
     */
    public final Object lock = new Object();

    /**
     * Listener on which {@link #onAdResponse} will be called.
     */
    public final AdRequestListener listener;

    public AdRequestClientTask(
            ResponseFuture<zzaef> responseFuture,
            AdRequestListener listener) {
        this.responseFuture = responseFuture;
        this.listener = listener;
    }

    /**
     * Fetches ad response from the service.
     *
     * @param service The {@link AdRequestService} that fetches the ad response.
     * @param request The {@link zzaef} for building ad response.
     * @return Boolean indicates whether the ad response is fetched successfully.
     */
    public final boolean fetchAdResponse(AdRequestService service, zzaef request) {
        try {
            // true only means the request was handed to the service. The response arrives later
            // through ServiceCallback.
            service.fetch(request, new ServiceCallback(this));
            return true;
        } catch (Throwable t) {
            Logger3.error("Could not fetch ad response from ad request service due to an Exception.", t);
            zzbv.zzeo().a(t, "AdRequestClientTask.getAdResponseFromService");
            // The listener still receives a zzaej(0) response, but finish() is not called on this
            // path.
            listener.onAdResponse(new zzaej(0));
            return false;
        }
    }

    @Override
    public final void onAdResponse(zzaej response) {
        // Delivery and finish() run under one lock, so they happen together for each response.
        synchronized (lock) {
            listener.onAdResponse(response);
            finish();
        }
    }

    @Override
    public final void cancel() {
        // Only finish() runs. The listener receives no response from cancel().
        finish();
    }

    @Override
    public final Object execute() {
        AdRequestService adRequestService = createService();
        // Without a service, the listener gets zzaej(0) and the task finishes at once, without
        // waiting on responseFuture.
        if (adRequestService == null) {
            listener.onAdResponse(new zzaej(0));
            finish();
            return null;
        }
        // Both outcomes are handled when responseFuture completes. execute() returns null in every
        // case.
        responseFuture.addCallbacks(
                new ResponseSuccessTask(this, adRequestService),
                new FailureCallback(this));
        return null;
    }

    /**
     * Creates the ad request service.
     *
     * @return {@link AdRequestService} that does the actual work of fetching the ad response, or null if the
     * service could not be created.
     */
    public abstract AdRequestService createService();

    /**
     * Finishes the ad request.
     */
    public abstract void finish();
}
