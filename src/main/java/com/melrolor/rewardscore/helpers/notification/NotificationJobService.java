package com.melrolor.rewardscore.helpers.notification;

import android.content.Intent;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.nativeoffers.TopNativeOffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.StringResourceIds;
import unnamed.AppPrefs;
import unnamed.ApiClient;
import unnamed.Logger2;
import unnamed.TopOffersNotificationCallback;
import unnamed.NotificationHelper2;

/**
 * Job that notifies one top offer not notified before, choosing by category priority.
 */
public class NotificationJobService extends JobService {
    public static final String TAG = NotificationJobService.class.getSimpleName();

    public static void onTopOffersLoaded(NotificationJobService service, ArrayList list, JobParameters job) {
        service.handleTopOffers(list, job);
    }

    public final void fetchTopOffers(final JobParameters job) {
        // The network request starts off the calling thread. jobFinished is called only in
        // handleTopOffers.
        new Thread(() -> {
            ApiClient.getInstance().getTopNativeOffers(true,
                    new TopOffersNotificationCallback(this, job));
        }).start();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        jobParameters.getExtras();
        Logger2.log(TAG, "Notification JobService started:");
        // fetch top native offers from network

        fetchTopOffers(jobParameters);
        // Answers whether onStartJob has done an asynchronous work or not
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // A stopped job is not retried.
        return false;
    }

    public final void handleTopOffers(ArrayList<TopNativeOffer> response, JobParameters job) {
        // sort the offers by the category types
        sortOffersByPriority(response);
        ArrayList<NativeOffer> allOffers = new ArrayList<>();
        for (TopNativeOffer topOffer : response) {
            allOffers.addAll(topOffer.getOffers());
        }

        // send a notification with the native offer
        NativeOffer nativeOffer = findUnnotifiedOffer(allOffers, 0);
        if (nativeOffer != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // put the native Offer in intent
            intent.putExtra("notification_native_offer", nativeOffer);
            // extract coin amount
            long coinAmount = Math.round(nativeOffer.getCoinsAmount());
            // prepare notification title and body
            String title = "Earn " + coinAmount + " Coins - " + nativeOffer.getName();
            String msgFormat = getResources().getString(StringResourceIds.notification_offer_msg);
            String msgBody = msgFormat.replace("[coin_amount]", "" + coinAmount);

            // generate the notification
            NotificationHelper2.showIntentNotification(
                    this,
                    intent,
                    title,
                    msgBody
            );

            // update the notified offer Ids list
            AppPrefs.addNotificationOfferId(nativeOffer.getPrefNotificationId());
        }

        // finish the job
        jobFinished(job, false);
    }

    /**
     * Categories 2, 4 and 6 sort first, in that order. Offers of one category, and all others, compare equal and keep their
     * relative order, since Collections.sort is stable.
     */
    public final void sortOffersByPriority(ArrayList<TopNativeOffer> offers) {
        Collections.sort(offers, new Comparator<TopNativeOffer>() {
            @Override
            public int compare(TopNativeOffer o1, TopNativeOffer o2) {
                int cat1Id = o1.getCategory().getId();
                int cat2Id = o2.getCategory().getId();
                if (cat1Id == cat2Id) {
                    return 0;
                }
                if (cat1Id == 2) {
                    return -1;
                }
                if (cat2Id == 2) {
                    return 1;
                }
                if (cat1Id == 4) {
                    return -1;
                }
                if (cat2Id == 4) {
                    return 1;
                }
                if (cat1Id == 6) {
                    return -1;
                }
                if (cat2Id == 6) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Recursive, with one call per already-notified offer. Returns null on an empty list or once
     * the cursor passes the end. The stored id list is re-read at every step.
     */
    public final NativeOffer findUnnotifiedOffer(ArrayList<NativeOffer> offerList, int cursor) {
        // check if cursor is within the list
        if (offerList.size() > cursor) {
            NativeOffer nativeOffer = offerList.get(cursor);
            // compute notification Id
            String notificationId = nativeOffer.getPrefNotificationId();
            // check if notification Id notificationId exists in pref list
            ArrayList<String> notificationIds = AppPrefs.getNotificationOfferIds();
            Logger2.log(TAG, "Notification List: " + notificationIds.toString());
            if (!notificationIds.contains(notificationId)) {
                // return this native offer
                Logger2.log(TAG, "Notification Offer:" + notificationId);
                return nativeOffer;
            } else {
                // check the next item in the list
                return findUnnotifiedOffer(offerList, cursor + 1);
            }
        }
        return null;
    }
}
