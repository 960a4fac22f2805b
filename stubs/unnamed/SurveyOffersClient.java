// Stand-in for the PeanutLabs survey offerwall SDK client (the SDK is not built here). It shows
// nothing: showOffers records that the wall was opened for the current user id.
package unnamed;

import android.app.Activity;

public class SurveyOffersClient {

    public static SurveyOffersClient instance;

    public String userId;
    public int openedWalls = 0;

    public static synchronized SurveyOffersClient getInstance() {
        if (instance == null)
            instance = new SurveyOffersClient();
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The wall needs a user id; without one nothing opens.
     */
    public boolean showOffers(Activity activity) {
        if (activity == null || userId == null || userId.isEmpty())
            return false;
        openedWalls++;
        return true;
    }
}
