package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.nativeads.tapresearch.SurveyWallWebViewActivity;
import com.melrolor.rewardscore.nativeads.tapresearch.models.TapOffer;

import java.util.LinkedHashMap;

/**
 * MainActivity's SDK session: the survey, video and offerwall providers, set up with the signed-in
 * user, and one offerwall handler per earn option id.
 */
public class SessionHandler {

    public static final String TAG = "SessionHandler";

    public static final int OPTION_POLLFISH = 20;
    public static final int OPTION_PEANUTLABS = 21;
    public static final int OPTION_TAPRESEARCH = 22;
    public static final int OPTION_ADCOLONY = 30;
    public static final int OPTION_REWARDED_VIDEO = 33;

    public Activity activity;
    public PollfishSurvey pollfishSurvey;
    public AdColonyAdapter adColonyAdapter;
    public PeanutLabsOfferHandler peanutLabs;
    public VideoProvider videoProvider;
    public final LinkedHashMap<Integer, OfferwallHandler> offerwallHandlers = new LinkedHashMap<>();

    public SessionHandler(Activity activity) {
        this.activity = activity;
        pollfishSurvey = new PollfishSurvey(activity);
        adColonyAdapter = new AdColonyAdapter(activity);
        peanutLabs = new PeanutLabsOfferHandler(activity);
        videoProvider = new VideoProvider(activity);
        offerwallHandlers.put(OPTION_POLLFISH, new SurveyOfferwallHandler(this));
        offerwallHandlers.put(OPTION_PEANUTLABS, new OfferOfferwallHandler(this));
        offerwallHandlers.put(OPTION_ADCOLONY, new AdColonyOfferwallHandler(this));
        offerwallHandlers.put(OPTION_REWARDED_VIDEO, new VideoOfferwallHandler(this));
        // TapResearch's server gives the user's survey wall, which opens in SurveyWallWebViewActivity.
        offerwallHandlers.put(OPTION_TAPRESEARCH, new OfferwallHandler(this) {
            @Override
            public void open(OfferOption option) {
                ApiClient.getInstance().getTapOffer(activity, String.valueOf(User.getInstance().getId()), new ApiClient.ResponseCallback<TapOffer>() {
                    @Override
                    public void onResponse(TapOffer offer) {
                        if (offer.getHasOffer())
                            activity.startActivity(new Intent(activity, SurveyWallWebViewActivity.class).putExtra("tap_research_offer_url", offer.getOfferUrl()));
                        else
                            ToastHelper.showDialog(activity, activity.getString(StringResourceIds.survey_unavailable_title), activity.getString(StringResourceIds.survey_unavailable_message));
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showError(activity, error);
                    }
                });
            }
        });
    }

    public LinkedHashMap<Integer, OfferwallHandler> getOfferwallHandlers() {
        return offerwallHandlers;
    }

    public void setUser(User user) {
        if (user == null)
            return;
        String userId = String.valueOf(user.getId());
        pollfishSurvey.setup(user);
        adColonyAdapter.setUpWithUserId(userId);
        peanutLabs.fetchSession();
        videoProvider.setUpWithUserId(userId);
    }

    public OfferProvider getOfferProvider() {
        return peanutLabs;
    }

    public AdColonyAdapter getAdColonyAdapter() {
        return adColonyAdapter;
    }

    public VideoProvider getVideoProvider() {
        return videoProvider;
    }

    public PollfishSurvey getPollfishSurvey() {
        return pollfishSurvey;
    }

    /**
     * None of the SDKs here answers through activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "onActivityResult " + requestCode);
    }

    public void onPause() {
        Logger2.log(TAG, "onPause");
    }

    public void onResume() {
        pollfishSurvey.onResume();
        adColonyAdapter.onResume();
    }

    public void onDestroy() {
        offerwallHandlers.clear();
        activity = null;
    }
}
