package unnamed;

import com.melrolor.rewardscore.models.NativeOfferInProgress;

import java.util.ArrayList;

public interface OfferCallback {
    void onOfferReady(Offer2 offer);

    void onRewardClaimed(OfferModels.RewardClaimedInfo rewardClaimedInfo);

    void onOffersLoaded(OfferModels.OfferSource source, int count, ArrayList<NativeOfferInProgress> downloadedOffersHistory);

    void onError2(String errorMessage);

}
