/*
 * Presents Pollfish surveys as a SurveyProvider. setup turns the user into SDK parameters: a
 * gender code, the user id as request UUID, listeners, reward and offer-wall modes, and the
 * window's decor view as the host layout. It then calls showIfReady. showIfReady initializes the
 * SDK once and hides it at once, so a survey appears only when showSurvey calls show. The
 * initialized flag blocks repeated initialization until the survey panel closes. The closed
 * listener then clears the flag and initializes again, and onResume retries too, so a new survey
 * can be fetched.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;

public class PollfishSurvey extends SurveyProvider {

    public static final String TAG = "pg4";

    /**
     * Set by showIfReady and cleared only by the closed listener.
     */
    public boolean initialized = false;
    public Activity activity;
    /**
     * Null until setup runs. Until then showIfReady and onResume do nothing.
     */
    public PollFish.ParamsBuilder paramsBuilder;

    public PollfishSurvey(Activity activity) {
        this.activity = activity;
        Logger2.debug(TAG, "Pollfish constructor called");
    }

    public void setup(User user) {
        String gender = user.getGender();
        String surveyGender;
        // Switching on a String throws NullPointerException if getGender returns null, so the user
        // must have a gender value.
        switch (gender) {
            case "male":
                // "male" maps to "2" and "female" to "1"; any other value, including a different
                // letter case, maps to "3".
                surveyGender = "2";
                break;
            case "female":
                surveyGender = "1";
                break;
            default:
                surveyGender = "3";
                break;
        }

        UserProperties userProperties = new UserProperties();
        userProperties.setGender(surveyGender);

        paramsBuilder = new PollFish.ParamsBuilder(activity.getString(StringResourceIds.pollfish_api_key))
                .releaseMode(!AppConfig2.DEBUG_MODE)
                .requestUUID(String.valueOf(user.getId()))
                .pollfishCompletedSurveyListener(completedListener)
                .pollfishReceivedSurveyListener(receivedListener)
                .pollfishSurveyNotAvailableListener(notAvailableListener)
                .pollfishOpenedListener(openedListener)
                .pollfishClosedListener(closedListener)
                .userProperties(userProperties)
                .rewardMode(true)
                .offerWallMode(true)
                .pollfishUserNotEligibleListener(notEligibleListener)
                .userLayout((ViewGroup) activity.getWindow().getDecorView())
                .build();

        showIfReady();
    }

    public PollfishReceivedSurveyListener receivedListener = new PollfishReceivedSurveyListener() {
        @Override
        public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
            Logger2.debug(TAG, "onPollfishReceivedSurveyReceived");
        }
    };

    public PollfishSurveyNotAvailableListener notAvailableListener = new PollfishSurveyNotAvailableListener() {
        @Override
        public void onPollfishSurveyNotAvailable() {
            Logger2.debug(TAG, "onPollfishSurveyNotAvailable");
        }
    };

    public PollfishCompletedSurveyListener completedListener = new PollfishCompletedSurveyListener() {
        @Override
        public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
            Logger2.debug(TAG, "onPollfishSurveyCompleted");
        }
    };

    public PollfishClosedListener closedListener = new PollfishClosedListener() {
        @Override
        public void onPollfishClosed() {
            Logger2.debug(TAG, "onPollfishClosed");
            // Clearing the flag before showIfReady is what lets the SDK be initialized again after
            // each close.
            initialized = false;
            showIfReady();
        }
    };

    public PollfishOpenedListener openedListener = new PollfishOpenedListener() {
        @Override
        public void onPollfishOpened() {
            Logger2.debug(TAG, "onPollfishOpened");
        }
    };

    public PollfishUserNotEligibleListener notEligibleListener = new PollfishUserNotEligibleListener() {
        @Override
        public void onUserNotEligible() {
            Logger2.debug(TAG, "onUserNotEligible");
        }
    };

    public final void showIfReady() {
        if (activity != null && paramsBuilder != null && !initialized) {
            Logger2.debug(TAG, "Initialize is called!");
            PollFish.initWith(activity, paramsBuilder);
            // Hiding right after initialization keeps the SDK's own display out of view until
            // showSurvey asks for it.
            PollFish.hide();
            initialized = true;
        }
    }

    public void onResume() {
        Logger2.debug(TAG, "onResume");
        showIfReady();
    }

    public void showSurvey(OfferOption offerOption) {
        // When no survey is present, a dialog tells the user instead, and no offer analytics is
        // reported.
        if (PollFish.isPollfishPresent()) {
            OfferAnalytics.reportOfferOption(offerOption, "Pollfish");
            PollFish.show();
        } else {
            ToastHelper.showDialog(activity, activity.getResources().getString(StringResourceIds.survey_unavailable_title), activity.getResources().getString(StringResourceIds.survey_unavailable_message));
        }
    }

    @Override
    public boolean isAvailable() {
        return PollFish.isPollfishPresent();
    }
}
