package unnamed;

import com.firebase.jobdispatcher.JobParameters;
import com.melrolor.rewardscore.helpers.notification.NotificationJobService;
import com.melrolor.rewardscore.models.nativeoffers.TopNativeOffer;
import com.melrolor.rewardscore.responsehandler.TopNativeOffersResponse;

import java.util.ArrayList;

/**
 * Hands the top offers to NotificationJobService; on an error the job is finished without a
 * notification.
 */
public class TopOffersNotificationCallback implements ApiClient.ResponseCallback<TopNativeOffersResponse> {

    public final NotificationJobService service;
    public final JobParameters job;

    public TopOffersNotificationCallback(NotificationJobService service, JobParameters job) {
        this.service = service;
        this.job = job;
    }

    @Override
    public void onResponse(TopNativeOffersResponse response) {
        ArrayList<TopNativeOffer> offers = response.getData() != null ? response.getData() : new ArrayList<>();
        NotificationJobService.onTopOffersLoaded(service, offers, job);
    }

    @Override
    public void onError(String message) {
        Logger2.log(NotificationJobService.TAG, "Top offers not loaded: " + message);
        service.jobFinished(job, false);
    }
}
