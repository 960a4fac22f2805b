// Stand-in for the Pollfish survey SDK (com.pollfish.main.PollFish): it shows nothing. initWith
// "fetches" a survey when surveysAvailable is set and reports received / not available; show()
// reports opened, completed and closed, and the survey is used up. Listeners are called on the
// main thread, as the SDK does.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

public class PollFish {

    /**
     * Whether the stand-in's survey network has a survey to hand out.
     */
    public static boolean surveysAvailable = true;
    /**
     * Whether the user qualifies for surveys at all.
     */
    public static boolean userEligible = true;
    public static final int SURVEY_REWARD = 50;
    public static final int SURVEY_LENGTH_MINUTES = 5;

    public static ParamsBuilder params;
    public static SurveyInfo survey;
    public static int completedSurveys = 0;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static class ParamsBuilder {
        public final String apiKey;
        public boolean releaseMode;
        public String requestUUID;
        public boolean rewardMode;
        public boolean offerWallMode;
        public UserProperties userProperties;
        public ViewGroup userLayout;
        public PollfishCompletedSurveyListener completedListener;
        public PollfishReceivedSurveyListener receivedListener;
        public PollfishSurveyNotAvailableListener notAvailableListener;
        public PollfishOpenedListener openedListener;
        public PollfishClosedListener closedListener;
        public PollfishUserNotEligibleListener notEligibleListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            this.offerWallMode = offerWallMode;
            return this;
        }

        public ParamsBuilder userProperties(UserProperties userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        public ParamsBuilder userLayout(ViewGroup userLayout) {
            this.userLayout = userLayout;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            this.completedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishReceivedSurveyListener(PollfishReceivedSurveyListener listener) {
            this.receivedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.notAvailableListener = listener;
            return this;
        }

        public ParamsBuilder pollfishOpenedListener(PollfishOpenedListener listener) {
            this.openedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishClosedListener(PollfishClosedListener listener) {
            this.closedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.notEligibleListener = listener;
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }

    public static void initWith(Activity activity, final ParamsBuilder paramsBuilder) {
        params = paramsBuilder;
        survey = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!userEligible) {
                    if (paramsBuilder.notEligibleListener != null)
                        paramsBuilder.notEligibleListener.onUserNotEligible();
                } else if (surveysAvailable) {
                    survey = new SurveyInfo(SURVEY_REWARD, SURVEY_LENGTH_MINUTES);
                    if (paramsBuilder.receivedListener != null)
                        paramsBuilder.receivedListener.onPollfishSurveyReceived(survey);
                } else if (paramsBuilder.notAvailableListener != null) {
                    paramsBuilder.notAvailableListener.onPollfishSurveyNotAvailable();
                }
            }
        });
    }

    public static boolean isPollfishPresent() {
        return survey != null;
    }

    /** The stand-in shows no panel, so there is none to hide. */
    public static void hide() {
    }

    /**
     * Opens the held survey; the stand-in user answers it at once, then the panel closes.
     */
    public static void show() {
        if (survey == null || params == null)
            return;
        final ParamsBuilder shown = params;
        final SurveyInfo answered = survey;
        survey = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown.openedListener != null)
                    shown.openedListener.onPollfishOpened();
                completedSurveys++;
                if (shown.completedListener != null)
                    shown.completedListener.onPollfishSurveyCompleted(answered);
                if (shown.closedListener != null)
                    shown.closedListener.onPollfishClosed();
            }
        });
    }
}
