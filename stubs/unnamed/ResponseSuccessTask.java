package unnamed;

import com.google.android.gms.internal.ads.zzaef;

/**
 * Stands in for the Google Mobile Ads request step run when the request info is ready: the ad
 * response is fetched from the service.
 */
public final class ResponseSuccessTask implements ResponseFuture.SuccessCallback<zzaef> {
    public final AdRequestClientTask task;
    public final AdRequestService service;

    public ResponseSuccessTask(AdRequestClientTask task, AdRequestService service) {
        this.task = task;
        this.service = service;
    }

    @Override
    public void onSuccess(zzaef request) {
        if (!task.fetchAdResponse(service, request)) {
            task.finish();
        }
    }
}
