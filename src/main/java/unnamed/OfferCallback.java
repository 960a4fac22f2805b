/*
 * Callbacks from the offer list's holders and binders back to their host, carrying positions,
 * offer history and a status filter string.
 */
package unnamed;

import com.melrolor.rewardscore.models.NativeOfferInProgress;

import java.util.ArrayList;

public interface OfferCallback {
    void onOfferReady(StatusFilterHolder holder);

    void onRewardClaimed(OffersAdapter.Binder binder);

    void onOffersLoaded(OffersAdapter.Holder holder, int position, ArrayList<NativeOfferInProgress> downloadedOffersHistory);

    void setStatusFilter(String statusFilter);

}
