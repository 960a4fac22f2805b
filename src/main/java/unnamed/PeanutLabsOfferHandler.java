/*
 * Keeps the user id on the SurveyOffersClient from getInstance() in step with a value stored in
 * AppPrefs. fetchSession uses the stored id or, if none, requests one from ApiClient; requestToken
 * saves a non-null response to AppPrefs before passing it on. openOffer reports the option, then
 * requests a fresh id before showing offers.
 */
package unnamed;

import android.app.Activity;

import com.melrolor.rewardscore.models.OfferOption;

public class PeanutLabsOfferHandler extends SurveyProvider implements OfferProvider {
    public SurveyOffersClient offersClient;
    public Activity activity;
    public String sessionId;

    public PeanutLabsOfferHandler(Activity activity) {
        this.activity = activity;
        offersClient = SurveyOffersClient.getInstance();
    }


    public void fetchSession() {
        sessionId = AppPrefs.getPeanutlabsUserId();
        // Both null and empty stored ids count as missing.
        if (sessionId == null || sessionId.isEmpty()) {
            requestToken(new StringCallback() {
                @Override
                public void onResult(String result) {
                    offersClient.setUserId(result);
                }
            });
        } else
            offersClient.setUserId(sessionId);
    }

    public void requestToken(final StringCallback callback) {
        ApiClient.getInstance().getPeanutLabsUserId(new ApiClient.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                // A null response or an error never calls back, so the client keeps its previous
                // id.
                if (response != null) {
                    AppPrefs.setPeanutlabsUserId(response);
                    callback.onResult(response);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void openOffer(OfferOption option) {
        OfferAnalytics.reportOfferOption(option, "PeanutLabs");
        // Reporting happens even when activity is null; only the request and display are skipped.
        if (activity != null) {
            requestToken(new StringCallback() {
                @Override
                public void onResult(String result) {
                    offersClient.setUserId(result);
                    offersClient.showOffers(activity);
                }
            });
        }
    }

    /**
     * The wall opens for a known PeanutLabs user id.
     */
    @Override
    public boolean isAvailable() {
        return offersClient.getUserId() != null && !offersClient.getUserId().isEmpty();
    }

    public interface StringCallback {
        void onResult(String result);
    }

}
